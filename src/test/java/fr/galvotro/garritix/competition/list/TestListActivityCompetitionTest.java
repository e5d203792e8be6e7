/*
 * Tests the competition list and holds helpers the other competition tests reuse: await polls a
 * condition while running the main looper, openList and listScreen reach the list the way Main's
 * Competition button does, and row and text read a RecyclerView row's views. The tests check row
 * order and served world averages, the question mark opening a type's example, and the leaderboard
 * shortcut before and after sign-in. ReplacementServer stands in for the network and records each
 * request, which the tests wait on.
 */
package fr.galvotro.garritix.competition.list;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.PicassoProvider;

import fr.galvotro.garritix.save.SQLServerCommunication;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.garritix.MainActivity;
import fr.garritix.MainActivityTest;
import fr.garritix.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TestListActivityCompetitionTest {

    @After
    public void signOut() {
        // Sign-in state would otherwise carry over into the next test.
        GoogleSignIn.signOutForTest();
    }

    @Before
    public void setUp() {
        ReplacementServer.start();
        ReplacementServer.reset();
        GoogleSignIn.signOutForTest();
    }

    /**
     * Checks the condition before each round, runs the main looper so callbacks posted from
     * background threads are delivered, then sleeps 20 ms; after at most 250 rounds, about 5 s, a
     * still-false condition fails the test.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The competition list as Main's Competition button opens it. */
    public static TestListActivityCompetition openList() {
        return listScreen().get();
    }

    /** The same, with the controller that drives its lifecycle. */
    public static ActivityController<TestListActivityCompetition> listScreen() {
        // The list is started from Main's click rather than directly, so it gets the intent Main
        // builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.competition).performClick();
        ActivityController<TestListActivityCompetition> screen = Robolectric.buildActivity(TestListActivityCompetition.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Lets the list's posted work run so its rows are bound before callers read them.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    public static View row(TestListActivityCompetition list, int position) {
        // Returns only rows that are laid out; for others findViewHolderForAdapterPosition gives
        // null, so callers scroll first.
        return ((RecyclerView) list.findViewById(R.id.androidList)).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTypesComeInDisplayOrderWithTheServedAverages() {
        // Posting a score of 40 for type 3 and waiting until the server has it makes row 1, which
        // shows type 3, get an average containing 40.
        SQLServerCommunication.storeCompetitionScore(3, 40f);
        await(() -> ReplacementServer.requests().contains("POST /logicaltests/competitionstats.php?&numtest=3&score=40.0"));

        TestListActivityCompetition list = openList();
        // The row is bound before the average arrives, so the test waits for the text rather than
        // reading it right away.
        await(() -> text(row(list, 1), R.id.moyenneMonde).contains("40"));
        assertEquals("Numbers", text(row(list, 0), R.id.name_of_gameCompetition));
        assertEquals("World average : 100 points", text(row(list, 0), R.id.moyenneMonde));
        assertEquals("Shape values x2", text(row(list, 1), R.id.name_of_gameCompetition));
        assertEquals("Find the total of the last grid from the values of the shapes.", text(row(list, 1), R.id.instructionsCompetition));
        assertEquals("World average : 40 points", text(row(list, 1), R.id.moyenneMonde));
        assertEquals("Matrix", text(row(list, 2), R.id.name_of_gameCompetition));
    }

    @Test
    public void theQuestionMarkShowsTheExampleOfItsType() {
        // Picasso takes its context from this content provider, which Robolectric does not set up
        // on its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestListActivityCompetition list = openList();
        row(list, 1).findViewById(R.id.pointdinterrogationCompet).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("testDemoCompetition", -1));
        // The default given is true, so reading false shows the extra was set to false.
        assertFalse(next.getBooleanExtra("testIsTraining", true));

        ExplanationActivity example = Robolectric.buildActivity(ExplanationActivity.class, next).setup().get();
        assertEquals("Shape values x2 - " + example.getString(fr.galvotro.common.R.string.exemple),
                ((TextView) example.findViewById(R.id.TrainingExampleTitle)).getText().toString());
        // Back from the example leads to the competition list, not to Main.
        example.onBackPressed();
        assertEquals(TestListActivityCompetition.class.getName(), shadowOf(example).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLeaderboardShortcutAsksToSignInAndRightAfterSignInOpensItsTypesLeaderboard() {
        // The controller is kept because signInThroughThePrompt needs it to drive the list's
        // lifecycle.
        ActivityController<TestListActivityCompetition> screen = listScreen();
        TestListActivityCompetition list = screen.get();
        row(list, 0).findViewById(R.id.classementgoogle).performClick();
        // Not signed in, the shortcut only shows this toast and opens nothing.
        assertEquals(list.getString(fr.galvotro.common.R.string.pasGooglePlus), ShadowToast.getTextOfLatestToast());

        MainActivityTest.signInThroughThePrompt(screen);
        // Row 1 is used after sign-in so the leaderboard id checked is that row's type, not the
        // row that asked for sign-in.
        row(list, 1).findViewById(R.id.classementgoogle).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult leaderboard = shadowOf(list).getNextStartedActivityForResult();
        // The leaderboard is started for a result with this request code.
        assertEquals(TestListActivityCompetition.REQUEST_LEADERBOARD, leaderboard.requestCode);
        assertEquals(list.getString(R.string.leaderboard_high_scores__shapes_values_x2), leaderboard.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }
}
