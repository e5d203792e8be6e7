/*
 * Shows the outcome of a finished training test. It reads the score, total time, per-question
 * times and correctness from the intent extras, then fills the text views and a bar chart of times
 * and plays staggered animations. onCreate also sums the stored last-try score of every training
 * test into scoreTotal and nbTestsParfaits, records this test as done, and updates the server when
 * the count of done tests changes. onCreate builds a Google client with sign-in and Games; when it
 * connects, onConnected reads the fields onCreate computed to submit the leaderboard score, unlock
 * achievements and save scores. onResume and onPause bracket each foreground period so its length
 * is added to the stored app time.
 */
package fr.galvotro.garritix.training.score;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;

import fr.galvotro.common.inapp.CorrectionInapp;
import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreCompetition;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.garritix.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.AxisLabelFormatter;
import unnamed.ActivityClickListener;
import unnamed.AutoManageFailureListener;

/**
 * initInAppBilling and setupSystemBars come from CorrectionInapp; as a ConnectionCallbacks the
 * activity receives onConnected from mGoogleApiClient.
 */
public class ScoreResultTrainingActivity extends CorrectionInapp implements GoogleApiClient.ConnectionCallbacks {
    
    // La connection du jeu collaboratif
    public GoogleApiClient mGoogleApiClient;

    // constantes
    public static final int NO_SCORE = 0;

    // details du resultat, texte et bouttons
    public TextView monscore, worldAverage, nameTestTxt;
    public Button ok, buttonCorrection;

    /**
     * Index of the test in the training lists: it selects the name from both string arrays,
     * decides whether corrections are free, and testScore+1 is the number given to
     * StoreTraining.setTestDone.
     */
    public int testScore;

    /**
     * nbTestsParfaits and scoreTotal are filled by the loop in onCreate and read later by
     * onConnected and saveScoreOnGooglePlus, so they hold zero until that loop has run.
     */
    public int nbTestsParfaits = 0;
    public int scoreTotal;

    /**
     * onCreate overwrites temps from the TEMPSTOTAL extra; the default of 600 is below both time
     * thresholds in onConnected.
     */
    public int temps = 600;
    public int scoreFinal = NO_SCORE;

    public final int green = Color.rgb(20, 150, 40);
    /**
     * Set in onResume; onPause subtracts it from the current time to get the foreground duration
     * in milliseconds.
     */
    public long resumeTime;
    
    /**
     * Always prints two decimals, so 6.5 becomes 6.50, and a value below 1 such as 0.75 prints as
     * .75 without a leading zero.
     */
    public final DecimalFormat df = new DecimalFormat("#.00");

    @Override
    public void onConnectionSuspended(int cause) {
    }


    public void changeActivityToTrainingList() {
        // finish removes this screen, so Back from the list does not return to the result.
        startActivity(new Intent(this, TestListActivityTraining.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // A result for request code 65537 that carries no intent returns here and never reaches
        // the superclass handler.
        if (requestCode == 65537 && intent == null)
        {
            return;
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }


    @Override
    public void onBackPressed() {
        // Back opens the test list instead of the previous screen, and finish removes this
        // activity from the stack.
        Intent intent = new Intent(ScoreResultTrainingActivity.this, TestListActivityTraining.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        // Envoie le score au classement en ligne
        saveScoreOnGooglePlus();
    
        // Debloque les succes
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
    
        // Achievements need both a signed-in account and a connected Games API; when either is
        // missing, only saveScoreOnGooglePlus and the two saves at the end run.
        if (account != null) {
            if (mGoogleApiClient.hasConnectedApi(Games.API)) {
                // Each check is a separate if, not an else-if, so one result can unlock several
                // achievements: temps 45000 unlocks both time achievements, 60000 only the second.
                if (temps <= 50000)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_fast_brain_50s));
            
                if (temps <= 80000)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_fast_brain_70s));
            
                if (scoreFinal == 10)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_perfect_test));
            
                // This unlocks once the count of perfect tests reaches 10.
                if (nbTestsParfaits >= 10)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_perfect_test_x10));
            
                // The point tiers add up: a scoreTotal of 250 unlocks the 100 and 200 achievements
                // and none above.
                if (scoreTotal >= 100)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_total_points_100));
            
                if (scoreTotal >= 200)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_total_points_200));
            
                if (scoreTotal >= 300)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_total_points_300));
            
                if (scoreTotal >= 400)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_total_points_400));
            
                if (scoreTotal >= 500)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_total_points_500));
            
                // This is the total that StoreCommon keeps from each onPause call; a value of 200
                // unlocks the 60 and 180 tiers.
                int appTime = StoreCommon.getTimeSpendInAppMinutes(getApplicationContext());

                if (appTime >= 60)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_faithful_time_1));

                if (appTime >= 180)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_faithful_time_3));

                if (appTime >= 300)
                    Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_faithful_time_5));

                // i runs from 1 to NB_REAL_GAMES_TRAINING inclusive, the same 1-based numbering
                // that onCreate passes to setTestDone. The first test whose getTestDone value
                // equals 3 unlocks the achievement and ends the loop.
                for (int i = 1; i<=TestListActivityTraining.NB_REAL_GAMES_TRAINING ; i++) {
                    if (StoreTraining.getTestDone(getApplicationContext(), i) == 3) {
                        Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_obstinate));
                        break;
                    }
                }
            }
        }
        
        // These two saves run whether or not an account is signed in, passing -1 with each key.
        SaveGooglePlus.sauvegardeScoreGooglePlus(this, getApplicationContext(), mGoogleApiClient, "trainingTestScores", -1);
        SaveGooglePlus.sauvegardeScoreGooglePlus(this, getApplicationContext(), mGoogleApiClient, "trainingTestFirstScores", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.training_score_result_no_ads);
        
        super.setupSystemBars();

        // Outwrite
        Typeface outwriteFont = Typeface.createFromAsset(getApplication().getAssets(), "Outwrite.ttf");
        // SegoePrint. Polices
        Typeface segoePrintFont = Typeface.createFromAsset(getApplication().getAssets(), "SegoePrint.ttf");

        // Recupere les parametres du test
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry SCORE, DUREETEST, TEMPSTOTAL, testScore, TIMES and
        // GOODANSWERS. TIMES needs at least 10 entries, and GOODANSWERS at most 10.
        scoreFinal = bundle.getInt("SCORE");
        int dureeTest = bundle.getInt("DUREETEST");
        temps = bundle.getInt("TEMPSTOTAL");
        testScore = bundle.getInt("testScore");
        int[] times = bundle.getIntArray("TIMES");
        boolean[] good_rep = bundle.getBooleanArray("GOODANSWERS");
        // Defaults to 0 when the extra is absent, and 0 is displayed as '?'.
        double moyenneMonde = bundle.getDouble("MOYENNE_MONDE", 0);

        worldAverage = findViewById(R.id.moyenneMonde);

        // With moyenneMonde 6.5, the text reads '<label> : 6.50 / 10'.
        if (moyenneMonde != 0)
        {
            worldAverage.setText(getResources().getString(fr.galvotro.common.R.string.scoremoyenMonde) + " : " + df.format(moyenneMonde) + " / 10");
        }
        else
            worldAverage.setText(getResources().getString(fr.galvotro.common.R.string.scoremoyenMonde) + " : ?");

        // One colour per question, green for right and red for wrong, in bar order; entries with
        // no answer stay 0.
        int[] colors = new int[10];
        for(int i = 0; i < good_rep.length; i++)
        {
            if(good_rep[i]) // bonne reponse
                colors[i] = green;
            else // mauvaise reponse
                colors[i] = Color.RED;
        }

        // Creer le client Google
        // [START build_client]
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).
                requestIdToken(getString(R.string.default_web_client_id)).
                requestEmail().requestScopes(Drive.SCOPE_APPFOLDER).
                build();
        // [END build_client]

        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new AutoManageFailureListener(2))
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Games.API)
                .build();

        // boutton ok
        ok = findViewById(R.id.buttonOKTraining);
        // Every view that showAnimations uses must be assigned before onCreate ends, and ok is one
        // of them.
        ok.setOnClickListener(new ActivityClickListener(this, 11));

        // bouton correction gratuit ou payant
        buttonCorrection = findViewById(R.id.buttonCorrectionTraining);
    
        // si corrections payantes
        if (!StoreCommon.getCorrectionsState(getApplicationContext())) {
            // Without the purchased-corrections state, test indexes 0, 1, 2 and 48 are labelled
            // free and every other index paid; with that state, the label carries no price tag.
            if (testScore == 0 || testScore == 1 || testScore == 2 || testScore == 48)
                buttonCorrection.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + getResources().getString(fr.galvotro.common.R.string.free) + ")");
            else
                buttonCorrection.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges) + " (" + getResources().getString(fr.galvotro.common.R.string.payant) + ")");
        }
        // si corrections gratuites
        else
            buttonCorrection.setText(getResources().getString(fr.galvotro.common.R.string.voirCorriges));

        // tableaux contenants le nom des tests
        String[] listTests = getResources().getStringArray(R.array.listTestsQITraining);
        String[] listTestsNumbers = getResources().getStringArray(R.array.listTestsQITrainingNumber);
        nameTestTxt = findViewById(R.id.testName);
        // testScore indexes both arrays directly, so each needs at least testScore+1 entries.
        nameTestTxt.setText(listTests[testScore] + " " + listTestsNumbers[testScore]);
        nameTestTxt.setTypeface(segoePrintFont);
        TextView nameTestTitle = findViewById(R.id.scoreFinalTitreTraining);
        nameTestTitle.setTypeface(outwriteFont);

        // barchart
        BarChart mChart = findViewById(R.id.chartResultTraining);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setClickable(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);

        mChart.getLegend().setEnabled(false);

        mChart.setFocusable(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with 10 labels gives one label per question, numbered 1 to 10.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        leftAxis.setValueFormatter(new AxisLabelFormatter(4));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The Y axis is fixed at 0 to 60 with 7 labels, so every result shares one scale with
        // steps of 10.
        leftAxis.setAxisMaximum(60);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<BarEntry> returnTimes = new ArrayList<>();

        // x starts at 1, so bar i+1 shows times[i] and takes colors[i].
        for(int i = 0; i < 10; i++)
            returnTimes.add(new BarEntry(i + 1, times[i]));

        BarDataSet set = new BarDataSet(returnTimes, "");
        set.setDrawIcons(false);

        set.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        data.setBarWidth(0.9f);

        mChart.setData(data);

        // affiche le résultat final et le sauvegarde
        monscore = findViewById(R.id.scoreFinalTraining);
        // Shows the score over dureeTest, e.g. '7 / 10'.
        monscore.setText(scoreFinal + " / " + dureeTest);
        monscore.setTypeface(segoePrintFont);

        int scoreFinalSC;
        int nbTestsSC=0;

        // recupere le score total
        for (int i = 0; i <TestListActivityTraining.NB_REAL_GAMES_TRAINING ; i++) {
            // i runs from 0 to below NB_REAL_GAMES_TRAINING. A stored -1 means the test has no
            // recorded try and is skipped, so stored scores 10, 7 and -1 give scoreTotal 17,
            // nbTestsSC 2 and nbTestsParfaits 1.
            scoreFinalSC = StoreTraining.loadScoreLastTry(getApplicationContext(), i);
            
            if (scoreFinalSC != -1) {
                scoreTotal += scoreFinalSC;
                nbTestsSC++;
                
                if (scoreFinalSC == 10)
                    nbTestsParfaits++;
            }
        }

        Log.d("score", String.valueOf(scoreTotal));

        // Uses testScore+1, the same 1-based number that onConnected's loop reads back with
        // getTestDone.
        StoreTraining.setTestDone(getApplicationContext(),testScore+1);

        StoreCommon.setScoreMoyen(getApplicationContext(), scoreFinal);

        // The server call runs only when the done count differs from the stored one; the new count
        // is stored first, so the next visit skips the call until the count changes again.
        if(nbTestsSC != StoreCommon.getNbTestsDones(getApplicationContext())) // if nb test fait != nb test enregistré : met a jour
        {
            StoreCommon.setNbTestsDones(getApplicationContext(), nbTestsSC);

            SQLServerCommunication.storeRegIdinServer(getApplicationContext(),
                                                      StoreCommon.getGCMRegId(getApplicationContext()),
                                                      nbTestsSC, scoreFinal,
                                                      StoreCompetition.getBestScoreEver(getApplicationContext()));

        }
        // initialise l'achat in-app des corrections, cache le bouton en cas d'erreur
        try {
            // Any exception during billing setup hides the correction button.
            initInAppBilling(testScore, null, false, false, CorrectionsActivityTraining.class, buttonCorrection, 1);
        }catch (Exception e) {
            buttonCorrection.setVisibility(View.GONE);
        }
        // Runs last, after every view that showAnimations touches has been found.
        showAnimations(mChart);
    }

    public void saveScoreOnGooglePlus() {

        /// Sauvegarde le score sur Google Plus
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            // Submits only when Games is connected and the total is below 999.
            if (mGoogleApiClient.hasConnectedApi(Games.API) && scoreTotal < 999) {
                // soumet le score
                Games.getLeaderboardsClient(this, account)
                        .submitScore(getResources().
                                getString(R.string.leaderboard_ranking__training), scoreTotal);
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Time since the last onResume, in milliseconds, which StoreCommon adds to its stored
        // total.
        long appTime = System.currentTimeMillis() - resumeTime;

        StoreCommon.storeTimeSpendInApp(getApplicationContext(), appTime, R.xml.analytics);

    }

    @Override
    public void onResume(){

        super.onResume();

        resumeTime = System.currentTimeMillis();

    }

    @Override
    public void onStop(){
        super.onStop();

    }

    public void showAnimations(BarChart mChart) {
        mChart.animateXY(1500, 1000);
        
        // The chart animates in every case; the view animations start only while the activity is
        // not finishing.
        if (!isFinishing()) {
            // Timeline: the name fades in over 0–1.5 s, the score slides in and the average fades
            // from 1 s, and both buttons fade in from 2.2 s to 2.9 s.
            Animation animation1 = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            animation1.setDuration(1500);
            
            nameTestTxt.startAnimation(animation1);
            
            Animation animation2 = AnimationUtils.loadAnimation(this,
                    android.R.anim.slide_in_left);
            animation2.setDuration(1200);
            animation2.setStartOffset(1000);
            
            monscore.startAnimation(animation2);
            
            Animation animation3 = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            animation3.setDuration(1500);
            animation3.setStartOffset(1000);
            
            worldAverage.startAnimation(animation3);
            
            Animation animation4 = AnimationUtils.loadAnimation(
                    getApplicationContext(), android.R.anim.fade_in);
            animation4.setStartOffset(2200);
            animation4.setDuration(700);
            
            ok.startAnimation(animation4);
            
            Animation animation5 = AnimationUtils.loadAnimation(
                    getApplicationContext(), android.R.anim.fade_in);
            animation5.setStartOffset(2200);
            animation5.setDuration(700);
            
            buttonCorrection.startAnimation(animation5);
        }
    }
}
