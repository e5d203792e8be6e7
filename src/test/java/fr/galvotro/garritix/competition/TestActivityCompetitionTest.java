/*
 * Drives whole competition runs through Robolectric against ReplacementServer. play opens a list
 * row, answers two questions with fixed delays on the main looper's virtual clock, lets the third
 * time out, and returns the result screen the run starts. The test checks that screen's score,
 * charts and server posts, goes back to the list to read the local score, then repeats the run on
 * the Grid row while signed in. Server requests build up over the whole test, so the final count
 * covers both runs.
 */
package fr.galvotro.garritix.competition;

import static android.os.Looper.getMainLooper;
import static fr.galvotro.garritix.competition.list.TestListActivityCompetitionTest.await;
import static fr.galvotro.garritix.competition.list.TestListActivityCompetitionTest.openList;
import static fr.galvotro.garritix.competition.list.TestListActivityCompetitionTest.row;
import static fr.galvotro.garritix.competition.list.TestListActivityCompetitionTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.competition.score.LocalScoreActivity;
import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;
import fr.garritix.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TestActivityCompetitionTest {

    @After
    public void signOut() {
        // Signing out both after and before each test keeps a sign-in from one test out of the
        // next.
        GoogleSignIn.signOutForTest();
    }

    @Before
    public void setUp() {
        ReplacementServer.start();
        // The single register61 count asserted at the end relies on requests() holding only this
        // test's traffic.
        ReplacementServer.reset();
        GoogleSignIn.signOutForTest();
        // Games records leaderboard submissions in submittedForTest, so it is cleared here so only
        // this test's submission is read.
        Games.resetForTest();
    }

    /** From a list row: right after 10 s, wrong after 3 s, then the third question's time runs out. */
    private static ScoreResultCompetitionActivity play(TestListActivityCompetition list, int position) {
        // The row's world average is filled in from the server, so the click waits until that text
        // is non-empty.
        await(() -> !text(row(list, position), R.id.moyenneMonde).isEmpty());
        row(list, position).performClick();
        TestActivityCompetition run = Robolectric.buildActivity(TestActivityCompetition.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        GridView answers = run.findViewById(fr.galvotro.common.R.id.grid_boutonsCompetition);
        // Idling 10 s of virtual time before answering makes the first recorded time 10 s, as the
        // time chart asserts later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        answers.performItemClick(answers.getChildAt(run.correctAnswerPos), run.correctAnswerPos, 0);
        // Only the 3 s after this 700 ms pause count toward the second answer's time, since the
        // chart later reads 3 s, not 3.7 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Picks the neighbouring position among four answers, wrapping round: a correct position
        // of 3 gives 0.
        int wrong = (run.correctAnswerPos + 1) % 4;
        answers.performItemClick(answers.getChildAt(wrong), wrong, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("50,8 points", ((android.widget.TextView) run.findViewById(R.id.ScoreCompetition)).getText().toString());
        // 40 s of virtual time lets the third question's clock run out, which ends the run and
        // starts the result activity read below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));

        ScoreResultCompetitionActivity result = Robolectric.buildActivity(ScoreResultCompetitionActivity.class,
                shadowOf(run).getNextStartedActivity()).setup().get();
        // Runs what the result activity posted during setup, such as filling the charts and
        // sending the score.
        shadowOf(getMainLooper()).idle();
        return result;
    }

    @Test
    public void runsOfANumberAndAGridTypeEndOnTheirResultPostedStoredAndListed() {
        // Numbers, the first row.
        ScoreResultCompetitionActivity result = play(openList(), 0);
        View screen = result.getWindow().getDecorView();
        assertEquals("50,8 points", text(screen, R.id.scoreFinal));
        assertEquals("World average : 100", text(screen, R.id.moyenneMonde));
        BarChart points = result.findViewById(R.id.chartResultCompetitionPoints);
        LineChart times = result.findViewById(R.id.chartResultCompetitionTime);
        // The points chart holds one entry per question: 50.8 for the right answer and 0 for the
        // wrong one.
        assertEquals(50.8f, points.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(0f, points.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(10f, times.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.1f);
        assertEquals(3f, times.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.1f);
        // The stats post carries numtest=0 for the first row; the await is needed because both
        // requests arrive off the main thread.
        await(() -> ReplacementServer.requests().contains("POST /logicaltests/competitionstats.php?&numtest=0&score=50.8")
                && ReplacementServer.requests().stream().anyMatch(r -> r.contains("register61.php") && r.contains("bestscorecompetition=50")));

        // OK, back to the list, whose local scores of Numbers show the run.
        result.findViewById(R.id.buttonOK).performClick();
        TestListActivityCompetition list = Robolectric.buildActivity(TestListActivityCompetition.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        // Lets the list bind its rows so row(list, 0) finds a laid-out view holder.
        shadowOf(getMainLooper()).idle();
        row(list, 0).findViewById(R.id.classementlocal).performClick();
        LocalScoreActivity local = Robolectric.buildActivity(LocalScoreActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        View first = ((ListView) local.findViewById(R.id.listeScores)).getChildAt(0);
        assertEquals("1", text(first, R.id.numScore));
        assertEquals("2", text(first, R.id.questionsScore));
        assertEquals("50,8", text(first, R.id.scoreScore));
        // The second row of the local scores has an empty score, so the run just played is the
        // only one stored.
        assertEquals("", text(((ListView) local.findViewById(R.id.listeScores)).getChildAt(1), R.id.scoreScore));

        // Grid, signed in: the same run is no new best (no registration), and goes to its leaderboard.
        GoogleSignIn.signInForTest("player1", "Player One");
        // A fresh list is opened through Main, so the signed-in state is read when it starts.
        list = openList();
        ((RecyclerView) list.findViewById(R.id.androidList)).scrollToPosition(10);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the list scrolls
        // to row 10 and idles before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Grid", text(row(list, 10), R.id.name_of_gameCompetition));
        result = play(list, 10);
        // The leaderboard gets the score times ten as a long: 50.8 becomes 508.
        assertEquals(Long.valueOf(508), Games.submittedForTest.get(result.getString(R.string.leaderboard_high_scores__grid)));
        // Row 10 posts numtest=5, so a row's position is not its type number.
        await(() -> ReplacementServer.requests().contains("POST /logicaltests/competitionstats.php?&numtest=5&score=50.8"));
        List<String> requests = ReplacementServer.requests();
        // Only the first run's registration is present; the Grid run's equal score sends none.
        assertEquals(1, requests.stream().filter(r -> r.contains("register61.php")).count());
    }
}
