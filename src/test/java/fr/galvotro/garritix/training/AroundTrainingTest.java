/*
 * Exercises the training flows around a test, using the helpers of TrainingTest to open the list
 * or a test, answer questions and follow started activities. It covers the corrections and their
 * purchase gate, a test's example screen, and the IQ estimate computed from the served world
 * averages and posted back. It also covers the sign-in-gated leaderboard and the cloud save that
 * restores scores on a fresh install. Each test starts from a reset server, billing state,
 * sign-out and Games state. Background work is awaited by polling with real sleeps while also
 * advancing the simulated clock.
 */
package fr.galvotro.garritix.training;

import static fr.galvotro.garritix.training.TrainingTest.answer;
import static fr.galvotro.garritix.training.TrainingTest.listScreen;
import static fr.galvotro.garritix.training.TrainingTest.next;
import static fr.galvotro.garritix.training.TrainingTest.openList;
import static fr.galvotro.garritix.training.TrainingTest.openTest;
import static fr.galvotro.garritix.training.TrainingTest.row;
import static fr.galvotro.garritix.training.TrainingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fr.galvotro.common.save.StoreCommon;
import fr.galvotro.garritix.save.SaveGooglePlus;
import fr.galvotro.garritix.save.StoreMulti;
import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.galvotro.garritix.training.qicompute.qicompute.QiComputeActivity;
import fr.galvotro.garritix.training.score.ScoreResultTrainingActivity;
import fr.garritix.MainActivityTest;
import fr.garritix.R;
import server.ReplacementServer;

/** Corrections, a test's example, the IQ estimate, sign-in, leaderboard and cloud save. */
@RunWith(RobolectricTestRunner.class)
public class AroundTrainingTest {

    /**
     * The application context whose stores the tests seed and read back.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReplacementServer.start();
        ReplacementServer.reset();
        BillingClient.resetForTest();
        GoogleSignIn.signOutForTest();
        Games.resetForTest();
    }

    /** Runs posted work and lets time pass (Picasso batches its deliveries) until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time and moves the simulated clock 250 ms. Up to 100
        // rounds means up to about 25 simulated seconds, enough for Picasso's batched deliveries.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity a, int id) {
        // Reads the text of a view found from the window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void correctionsAreFreeForSomeTestsElseBehindThePurchaseAndPageThroughTen() throws Exception {
        TestActivityTraining t = openTest(0);
        for (int q = 1; q <= 10; q++) {
            answer(t, true, 1);
        }
        // peek keeps the intent in the queue, so next() can still open the result screen, and the
        // test can rebuild that screen later.
        Intent resultIntent = shadowOf(t).peekNextStartedActivity();
        ScoreResultTrainingActivity result = next(t, ScoreResultTrainingActivity.class);
        result.findViewById(R.id.buttonCorrectionTraining).performClick();
        CorrectionsActivityTraining c = next(result, CorrectionsActivityTraining.class);
        assertEquals("Test 3 - Raven 1", shown(c, R.id.correctionTrainingTitle));
        assertEquals("Question 1 / 10", shown(c, R.id.correctionsAvancementTest));
        waitFor(() -> c.progressBar.getVisibility() == View.GONE);
        // On the first question the back button is hidden.
        assertEquals(View.INVISIBLE, c.findViewById(R.id.backCorrection).getVisibility());
        for (int q = 2; q <= 10; q++) {
            c.findViewById(R.id.nextCorrection).performClick();
        }
        assertEquals("Question 10 / 10", shown(c, R.id.correctionsAvancementTest));
        // On the last question the next button is hidden.
        assertEquals(View.INVISIBLE, c.findViewById(R.id.nextCorrection).getVisibility());
        c.findViewById(R.id.backCorrection).performClick();
        assertEquals("Question 9 / 10", shown(c, R.id.correctionsAvancementTest));
        c.findViewById(R.id.buttonOKCorrection).performClick();
        next(c, TestListActivityTraining.class);

        // Test index 5 is paid: the dialog shows the product and its price, buying ends cancelled.
        resultIntent.putExtra("testScore", 5);
        result = Robolectric.buildActivity(ScoreResultTrainingActivity.class, resultIntent).setup().get();
        idle();
        result.findViewById(R.id.buttonCorrectionTraining).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertFalse(text(popup.getWindow().getDecorView(), fr.galvotro.common.R.id.inAppPrice).isEmpty());
        popup.findViewById(fr.galvotro.common.R.id.inApptnOK).performClick();
        idle();
        // Closing the purchase dialog with OK starts nothing and leaves the corrections not
        // bought.
        assertNull(shadowOf(result).getNextStartedActivity());
        assertFalse(StoreCommon.getCorrectionsState(ctx));

        // Once the corrections product is owned, the same button goes straight to the corrections.
        BillingClient.markOwnedForTest("fr.garritix.corrections");
        result = Robolectric.buildActivity(ScoreResultTrainingActivity.class, resultIntent).setup().get();
        idle();
        result.findViewById(R.id.buttonCorrectionTraining).performClick();
        assertEquals("Test 6 - Formes 1", shown(next(result, CorrectionsActivityTraining.class), R.id.correctionTrainingTitle));
    }

    @Test
    public void theQuestionMarkOfARowShowsThatTestsExample() throws Exception {
        TestListActivityTraining list = openList();
        row(list, 1).findViewById(R.id.pointdinterrogation).performClick();
        ExplanationActivity e = next(list, ExplanationActivity.class);
        assertEquals("Test 2 - Figures 5 - example", shown(e, R.id.TrainingExampleTitle));
        // The example image loads through Picasso, so the test waits until it is drawn.
        waitFor(() -> ((ImageView) e.findViewById(R.id.imageDemo)).getDrawable() != null);
        e.findViewById(R.id.buttonOKExplanation).performClick();
        list = next(e, TestListActivityTraining.class);

        // Row 7 leads to Test 6 - Formes 1, the same test as index 5 above.
        row(list, 7).findViewById(R.id.pointdinterrogation).performClick();
        assertEquals("Test 6 - Formes 1 - example", shown(next(list, ExplanationActivity.class), R.id.TrainingExampleTitle));
    }

    @Test
    public void myIqFromTheServedAveragesChangesWithAgeAndIsPosted() throws Exception {
        // Two first-try scores, 9 and 7, give the average of 8.00 shown on the IQ screen.
        StoreTraining.storeScoreFirstTry(ctx, 0, 9);
        StoreTraining.storeScoreFirstTry(ctx, 3, 7);
        TestListActivityTraining list = openList();
        // Opening the list computes an IQ of 132 for age range 5 and posts it.
        waitFor(() -> ReplacementServer.requests().contains(
                "POST /logicaltests/iqstats2.php?registration_id=GCMDefaultID&iq=132&nbtestsdone=2&age_range=5"));
        assertEquals(132, StoreTraining.loadIQ(ctx));

        list.findViewById(R.id.myQI).performClick();
        QiComputeActivity qi = next(list, QiComputeActivity.class);
        idle();
        assertEquals("132.0", shown(qi, R.id.qiEstimatedNumber));
        // The range spans 25 below and 25 above the estimate: 107 to 157 around 132.
        assertEquals(107, qi.semiCircle.rangeStart);
        assertEquals(157, qi.semiCircle.rangeEnd);
        assertEquals("My average : 8.00/10", shown(qi, R.id.myScore));
        assertEquals("Tests done : 2/68", shown(qi, R.id.nbTestsDone));

        ((Spinner) qi.findViewById(R.id.age_spinner)).setSelection(0);
        idle();
        assertEquals("139.0", shown(qi, R.id.qiEstimatedNumber));
        qi.findViewById(R.id.buttonBackQICompute).performClick();
        next(qi, TestListActivityTraining.class);
        waitFor(() -> ReplacementServer.requests().contains(
                "POST /logicaltests/iqstats2.php?registration_id=GCMDefaultID&iq=139&nbtestsdone=2&age_range=0"));
    }

    @Test
    public void aScoreEqualToTheWorldAverageIsAnIqOf100() throws Exception {
        // A score of 5 on test 0 matches the 5.0 average the server serves for that test, so the
        // IQ is 100.
        StoreTraining.storeScoreFirstTry(ctx, 0, 5);
        openList();
        waitFor(() -> ReplacementServer.requests().contains(
                "POST /logicaltests/iqstats2.php?registration_id=GCMDefaultID&iq=100&nbtestsdone=1&age_range=5"));
    }

    @Test
    public void withoutAveragesTheIqScreenShowsNoNetwork() {
        // The list passes an empty array when the averages did not arrive.
        StoreTraining.storeScoreFirstTry(ctx, 0, 9);
        // Stores a score but passes no averages, so the screen cannot compute an estimate.
        Intent intent = new Intent(ctx, QiComputeActivity.class).putExtra(TestListActivityTraining.MOYENNES_MONDE, new double[0]);
        QiComputeActivity qi = Robolectric.buildActivity(QiComputeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, qi.findViewById(R.id.noInternet).getVisibility());
        assertEquals(View.GONE, qi.findViewById(R.id.qiEstimatedNumber).getVisibility());
    }

    @Test
    public void signedOutTheLeaderboardAsksToSignInRightAfterSignInItOpensAndTheCloudSaveIsRead() throws Exception {
        ActivityController<TestListActivityTraining> screen = listScreen();
        TestListActivityTraining list = screen.get();
        idle();
        list.findViewById(R.id.classementgoogleEntrainement).performClick();
        // Signed out, the leaderboard button only shows a toast and does not load the cloud save.
        assertEquals("Sign in with Google first", ShadowToast.getTextOfLatestToast());
        assertFalse(StoreCommon.hasGooglePlusSaveBeenAlreadyLoaded(ctx));

        // Signing in through the prompt swaps the sign-in button for sign-out, then the cloud save
        // is read.
        MainActivityTest.signInThroughThePrompt(screen);
        assertEquals(View.GONE, list.findViewById(R.id.sign_in_buttonGoogleTraining).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.sign_out_buttonGoogleTraining).getVisibility());
        waitFor(() -> StoreCommon.hasGooglePlusSaveBeenAlreadyLoaded(ctx));
        list.findViewById(R.id.classementgoogleEntrainement).performClick();
        idle();
        ShadowActivity.IntentForResult leaderboard = shadowOf(list).getNextStartedActivityForResult();
        // The leaderboard opens for result with the list's request code and names the training
        // board.
        assertEquals(TestListActivityTraining.REQUEST_LEADERBOARD, leaderboard.requestCode);
        assertEquals(list.getString(R.string.leaderboard_ranking__training), leaderboard.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));

        list.findViewById(R.id.sign_out_buttonGoogleTraining).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.sign_in_buttonGoogleTraining).getVisibility());
    }

    @Test
    public void scoresSavedInTheCloudComeBackOnAFreshInstall() throws Exception {
        // The player is signed in before the test, so its scores are saved to the cloud.
        GoogleSignIn.signInForTest("p1", "Player One");
        StoreTraining.storeScoreLastTry(ctx, 5, 7);
        StoreTraining.storeScoreFirstTry(ctx, 5, 4);
        TestActivityTraining t = openTest(7);
        for (int q = 1; q <= 10; q++) {
            // Questions 3 to 10 are right, a last try of 8. The first try stays 4, since one is
            // already stored for this test.
            answer(t, q > 2, 1);
        }
        ScoreResultTrainingActivity result = next(t, ScoreResultTrainingActivity.class);
        idle();
        // The multiplayer total is saved last, and the wait below polls until its snapshot opens.
        SaveGooglePlus.sauvegardeScoreGooglePlus(result, ctx, result.mGoogleApiClient, SaveGooglePlus.MULTI_TOTAL_SCORE, 40);
        // Saves run one after the other: the last one there means the training ones are too.
        waitFor(() -> Games.Snapshots.open(result.mGoogleApiClient, SaveGooglePlus.MULTI_TOTAL_SCORE, false).await().getStatus().isSuccess());

        // Clearing the training preferences mimics a fresh install. The list must then bring back
        // the training scores and the total of 40 from the cloud.
        ctx.getSharedPreferences(StoreTraining.PREFS_NAME, 0).edit().clear().commit();
        TestListActivityTraining list = openList();
        waitFor(() -> StoreCommon.hasGooglePlusSaveBeenAlreadyLoaded(ctx) && StoreMulti.getMultiplayerTotalScore(ctx) == 40);
        assertEquals(8, StoreTraining.loadScoreLastTry(ctx, 5));
        assertEquals(4, StoreTraining.loadScoreFirstTry(ctx, 5));
        // Row 7 shows the restored last try of the test stored under index 5.
        assertEquals("8", text(row(list, 7), R.id.scoreLastTry));
    }
}
