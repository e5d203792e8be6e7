/*
 * Robolectric tests of training mode. They open the training list from the main menu, play
 * placeholder tests through the answer grid, and check what the list, test and score screens show
 * and what reaches the replacement server. The helpers chain screens: a view is clicked, then
 * nextScreen takes the intent the current activity started and builds the next activity from it,
 * so calls must follow the app's screen order. Time passes only when the main looper is idled, so
 * answer times are set through idleFor. The replacement server is started and reset before each
 * test.
 */
package fr.galvotro.garritix.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import fr.galvotro.garritix.save.StoreTraining;
import fr.galvotro.garritix.training.list.TestListActivityTraining;
import fr.galvotro.garritix.training.score.ScoreResultTrainingActivity;
import fr.garritix.MainActivity;
import fr.garritix.R;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Before
    public void setUp() {
        // Picasso takes its context from PicassoProvider, so screens that load images need the
        // provider registered first.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReplacementServer.start();
        ReplacementServer.reset();
    }

    /**
     * Polls up to 200 times with 25 ms of real sleep each, about 5 s in all, for work that
     * finishes off the main thread (such as a server reply). The final assert fails the test if
     * the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs whatever background threads posted to the main looper during the sleep; without
            // this their results would never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the training list from the main menu. */
    static TestListActivityTraining openList() {
        return listScreen().get();
    }

    /** The same, with the controller that drives its lifecycle. */
    static ActivityController<TestListActivityTraining> listScreen() {
        // setup() takes the menu through create, start and resume; only then can the click start
        // the list screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entrainement).performClick();
        return nextScreen(main, TestListActivityTraining.class);
    }

    static View row(TestListActivityTraining list, int position) {
        RecyclerView rv = list.findViewById(R.id.androidListTraining);
        // RecyclerView lays out only rows near the visible area, and
        // findViewHolderForAdapterPosition gives null for a row with no holder, so a far row such
        // as 68 must be scrolled to and laid out by idling before it is read.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextScreen(from, type).get();
    }

    static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen, as a real start
        // would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the test of a list row. */
    static TestActivityTraining openTest(int position) {
        TestListActivityTraining list = openList();
        row(list, position).performClick();
        return next(list, TestActivityTraining.class);
    }

    /** Taps A-D after the given seconds; solutions of the placeholder tests are (index + question) % 4. */
    static void answer(TestActivityTraining t, boolean right, int seconds) {
        // Advancing the clock before the tap makes the screen record this many seconds as the
        // answer time, as the later times assertions check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Example: with testIndex 1 and progress 2, a right tap hits (1 + 2 - 1) % 4 = 2 and a
        // wrong tap hits (2 + 1) % 4 = 3.
        int solution = (t.testIndex + t.progress - 1) % 4;
        ((GridView) t.findViewById(R.id.grid_boutonsTraining)).performItemClick(null, right ? solution : (solution + 1) % 4, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsScoresTotalAndServedAverages() throws Exception {
        // The scores are stored under number 2, which the first row reads; the first-try POST
        // after playing row 0 also carries numtest=2.
        StoreTraining.storeScoreLastTry(RuntimeEnvironment.getApplication(), 2, 7);
        StoreTraining.storeScoreFirstTry(RuntimeEnvironment.getApplication(), 2, 4);
        TestListActivityTraining list = openList();

        assertEquals("Total score\n 7 / 680", text(list.getWindow().getDecorView(), R.id.scoreTotalEntrainement));
        // The world average is filled in from the replacement server's gettrainingstats reply,
        // which arrives later, so the test waits for it instead of reading it at once.
        waitFor(() -> text(row(list, 0), R.id.moyenneMonde).equals("5.00"));
        View first = row(list, 0);
        assertEquals("Test 1 - Raven 1", text(first, R.id.name_of_game));
        assertEquals("7", text(first, R.id.scoreLastTry));
        assertEquals("4", text(first, R.id.scoreFirstTry));
        assertEquals(View.VISIBLE, list.findViewById(R.id.sign_in_buttonGoogleTraining).getVisibility());

        // Row 68 is far off screen and only shows a toast instead of starting a test.
        row(list, 68).performClick();
        assertEquals("Not available yet", ShadowToast.getTextOfLatestToast());
        assertTrue(ReplacementServer.requests().contains("GET /logicaltests/gettrainingstats.php"));
    }

    @Test
    public void playingATestShowsTheScoreThenTheListAndPostsTheFirstTry() throws Exception {
        TestActivityTraining t = openTest(0);
        for (int q = 1; q <= 10; q++) {
            // q % 3 != 0 makes questions 3, 6 and 9 wrong, so 7 of 10 are right, the "7 / 10"
            // checked below.
            answer(t, q % 3 != 0, 2);
        }
        ScoreResultTrainingActivity result = next(t, ScoreResultTrainingActivity.class);
        assertEquals("7 / 10", text(result.getWindow().getDecorView(), R.id.scoreFinalTraining));

        result.findViewById(R.id.buttonOKTraining).performClick();
        TestListActivityTraining list = next(result, TestListActivityTraining.class);
        assertEquals("7", text(row(list, 0), R.id.scoreLastTry));
        // No first try was stored, so this play sets the first-try score to 7 as well.
        assertEquals("7", text(row(list, 0), R.id.scoreFirstTry));
        // The POST is sent in the background, so the test waits for the server to log it.
        waitFor(() -> ReplacementServer.requests().contains("POST /logicaltests/trainingstats.php?&numtest=2&score=7"));
    }

    @Test
    public void aTestLeftAfterQuestionTwoResumesWithItsScoreAnswersAndTimes() throws Exception {
        TestActivityTraining t = openTest(1);
        answer(t, true, 3);
        answer(t, false, 5);
        t.onBackPressed();
        // Back asks for confirmation; the positive button leaves the test and starts the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the list intent, so the next openTest reads only its own screens.
        next(t, TestListActivityTraining.class);

        t = openTest(1);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The resume offer is a list of choices; child 0 restarts at question 1 and child 1
        // resumes where the player left.
        LinearLayout choices = (LinearLayout) shadowOf(offer).getView();
        assertEquals("Question 1", ((TextView) choices.getChildAt(0)).getText().toString());
        choices.getChildAt(1).performClick();
        assertEquals("Question 3 / 10", text(t.getWindow().getDecorView(), R.id.AvancementTest));
        for (int q = 3; q <= 10; q++) {
            answer(t, true, 1);
        }
        Intent end = shadowOf(t).peekNextStartedActivity();
        // 9 = the right answer given before leaving plus the 8 right answers after resuming; the
        // wrong second answer stays false in the answers array.
        assertEquals(9, end.getIntExtra(TestActivityTraining.SCORE, -1));
        // The times of the first two questions, 3 s and 5 s, survive leaving and resuming.
        assertArrayEquals(new int[] {3, 5}, Arrays.copyOf(end.getIntArrayExtra(TestActivityTraining.TIMES), 2));
        assertArrayEquals(new boolean[] {true, false, true, true, true, true, true, true, true, true},
                end.getBooleanArrayExtra(TestActivityTraining.GOODANSWERS));
    }

    @Test
    public void anAnswerIsRightWrongOrTimedOut() throws Exception {
        TestActivityTraining t = openTest(2);
        answer(t, true, 4);
        answer(t, false, 6);
        // 61 s with no tap times out question 3, which counts as wrong with a time of 0 and moves
        // the screen to question 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Only the first answer was right, so the score is 1.
        assertEquals(1, t.score);
        assertArrayEquals(new boolean[] {true, false, false}, Arrays.copyOf(t.goodAnswers, 3));
        assertArrayEquals(new int[] {4, 6, 0}, Arrays.copyOf(t.times, 3));
        assertEquals("Question 4 / 10", text(t.getWindow().getDecorView(), R.id.AvancementTest));
    }
}
