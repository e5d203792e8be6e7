/*
 * Unlocks Play Games achievements from stored play habits and connects the achievements icon to a
 * click listener. checkAchievements acts only when an account is signed in and the client has the
 * Games API connected. It then reads StoreCommon's three-consecutive-days flag and the total
 * minutes spent in the app, and unlocks each achievement whose condition holds.
 */
package fr.galvotro.garritix;

import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;

import fr.galvotro.common.save.StoreCommon;
import fr.garritix.MainActivity;
import fr.garritix.R;

import unnamed.AchievementsClickListener;

public class Achievements
{
    public void checkAchievements(MainActivity activity, GoogleApiClient client)
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);

        if(account != null && client.hasConnectedApi(Games.API))
        {
            if(StoreCommon.getLast3DaysPlayed(activity.getApplicationContext()))
            {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity, account);
                achievementsClient.unlock(activity.getResources().getString(R.string.achievement_faithful_days));
            }

            int timeSpend = StoreCommon.getTimeSpendInAppMinutes(activity.getApplicationContext());
            // Each threshold is checked on its own, so a total of 200 minutes unlocks both the
            // 60-minute and the 180-minute achievements in one call.
            if(timeSpend >= 60)
            {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity, account);
                achievementsClient.unlock(activity.getResources().getString(R.string.achievement_faithful_time_1));
            }

            if(timeSpend >= 180)
            {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity, account);
                achievementsClient.unlock(activity.getResources().getString(R.string.achievement_faithful_time_3));
            }

            if(timeSpend >= 300)
            {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity, account);
                achievementsClient.unlock(activity.getResources().getString(R.string.achievement_faithful_time_5));
            }
        }
    }

    /**
     * Sets the click listener on the achievements image view, passing this object, the activity,
     * the client and 0.
     */
    public void initAchievements(final MainActivity activity, final GoogleApiClient client)
    {
        ((ImageView)activity.findViewById(R.id.achievements)).setOnClickListener(new AchievementsClickListener(this, activity, client, 0));
    }
}
