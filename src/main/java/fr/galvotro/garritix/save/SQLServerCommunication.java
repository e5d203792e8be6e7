/*
 * Reports scores and device statistics to a remote stats server and starts downloads of aggregated
 * stats for the competition and training lists. Every store method puts its data into the URL
 * query string and passes it to sendRequest, which fires the request and discards the response.
 * The retrieve methods give an activity, its list adapter and an endpoint URL to a
 * StatsDownloadTask, which fills the list.
 */
package fr.galvotro.garritix.save;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.common.ListAdapterInterface;
import fr.galvotro.garritix.common.TestListInterface;
import fr.galvotro.garritix.competition.list.ListAdapterCompetition;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.training.list.ListAdapterTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;

import java.util.Locale;

import unnamed.StatsDownloadTask;

public class SQLServerCommunication {

    /**
     * This is public and mutable. storeRegIdinServer appends "regId=" straight after it, so it
     * must end in "?" or "&".
     */
    public static String registerUrl = "http://stats.example/register61.php?";

    public static void retrieveCompetitionStatsFromDatabase(final TestListActivityCompetition activity, final ListAdapterCompetition listItemAdapter) {
        retrieveStatsFromDatabase(activity, listItemAdapter, "http://stats.example/logicaltests/getcompetitionstats.php");
    }

    public static void retrieveStatsFromDatabase(final TestListInterface activity, final ListAdapterInterface listItemAdapter, String sURL) {

        StatsDownloadTask statsTask = new StatsDownloadTask(activity, listItemAdapter, sURL);
        statsTask.execute();
    }

    public static void retrieveTrainingStatsFromDatabase(final TestListActivityTraining activity, final ListAdapterTraining listItemAdapter) {
        retrieveStatsFromDatabase(activity, listItemAdapter, "http://stats.example/logicaltests/gettrainingstats.php");
    }

    public static void sendRequest(final String urlNotFormatted) {

        // The params are empty, so the request carries no body parameters and all data travels in
        // the query string.
        final RequestParams params = new RequestParams();
        // Posting to the main looper lets callers invoke this from any thread.
        // BlackholeHttpResponseHandler ignores the outcome, so a failed request is neither retried
        // nor reported.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The request itself is posted on the main thread
        mainHandler.post(() -> new AsyncHttpClient().post(urlNotFormatted, params, new BlackholeHttpResponseHandler()));
    }

    public static void storeCompetitionScore(final int numberCompetitionTest, final Float score) {

        String url = "http://stats.example/logicaltests/competitionstats.php?";
        // Because the base ends in "?", the query starts with "?&", for example
        // "?&numtest=3&score=12.5". A null score is written as "null" by String.valueOf.
        url += "&numtest=" + String.valueOf(numberCompetitionTest);
        url += "&score=" + String.valueOf(score);

        sendRequest(url);
    }

    public static void storeQI(final String regId, final float iq, final int nbTestsDone, final int iRange) {

        String url = "http://stats.example/logicaltests/iqstats2.php?registration_id=";

        url += regId;
        // Math.round sends the IQ as a whole number, so 104.6 is sent as 105.
        url += "&iq=" + Math.round(iq);
        url += "&nbtestsdone=" + nbTestsDone;
        url += "&age_range=" + iRange;

        sendRequest(url);
    }

    public static void storeRegIdinServer(final Context context, final String regId, final int nbTrainingTests, final float scoreMoyen, final int bestScoreCompetition) {

        // Without a registration id, nothing is sent.
        if (regId == null)
            return;

        String registerUrl_temp = registerUrl + "regId=";
        registerUrl_temp += regId;

        try {
            // If the package lookup fails, the stack trace is printed and no request is sent.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            registerUrl_temp += "&versioncode=" + packageInfo.versionCode;
            // This reflects the language chosen in settings once MySettingsFragment has called
            // Locale.setDefault.
            registerUrl_temp += "&language=" + Locale.getDefault().getLanguage();
            registerUrl_temp += "&nbtrainingtests=" + nbTrainingTests;
            registerUrl_temp += "&scoremoyen=" + scoreMoyen;
            registerUrl_temp += "&bestscorecompetition=" + bestScoreCompetition;
            registerUrl_temp += "&androidversion=" + Build.VERSION.SDK_INT;
            registerUrl_temp += "&timeinapp=" + StoreCommon.getTimeSpendInAppMinutes(context);

            sendRequest(registerUrl_temp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void storeTrainingScoreFirstTry(final int numberTest, final int score) {

        // This uses the same "?&" query pattern as storeCompetitionScore.
        String url = "http://stats.example/logicaltests/trainingstats.php?";
        url += "&numtest=" + String.valueOf(numberTest);
        url += "&score=" + String.valueOf(score);

        sendRequest(url);
    }
}
