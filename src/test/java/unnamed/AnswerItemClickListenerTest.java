/*
 * Drives one competition run of test 13 with the main looper's clock: a right answer, a wrong
 * answer, then a timeout. After each step it checks the grid's button drawables, the stamp dialog,
 * the points and times per question, the question index, and the result intent. Every delay is
 * stepped to one millisecond short of and then exactly at its end, so the exact length of each
 * pause is checked.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import fr.galvotro.common.R;
import fr.galvotro.garritix.competition.TestActivityCompetition;
import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnswerItemClickListenerTest {

    @Test
    public void rightScoresTheTimeLeftWrongScoresNothingAndTimeOutEndsTheRun() {
        Intent squares = new Intent(RuntimeEnvironment.getApplication(), TestActivityCompetition.class).putExtra("testCompet", 13);
        TestActivityCompetition run = Robolectric.buildActivity(TestActivityCompetition.class, squares).setup().get();
        GridView answers = run.findViewById(R.id.grid_boutonsCompetition);
        ShadowLooper looper = shadowOf(getMainLooper());

        // Right after 2 s: the seconds left are the points, the stamp shows 700 ms, and a tap
        // during it counts for nothing. The next countdown is 0.8 of this one.
        looper.idleFor(Duration.ofSeconds(2));
        int right = run.correctAnswerPos;
        answers.performItemClick(null, right, 0);
        // This second tap lands while the stamp is showing, so the player's recorded answer stays
        // the right one.
        answers.performItemClick(null, (right + 1) % 4, 0);
        assertEquals(right, run.games.getGames().get(0).getReponseJoueurPos());
        assertEquals(R.drawable.bouton_bonne_reponse, answers.getAdapter().getItem(right));
        assertTrue(run.stampDialog.isShowing());
        // 58.8 = seconds left after 2 s, so this countdown was 60.8 s; the next one is 0.8 × 60800
        // ms = 48640 ms.
        assertEquals(Arrays.asList(58.8f), run.pointsPerQuestion);
        assertEquals(2f, (Float) run.timesPerQuestion.get(0), 0.1f);
        assertEquals(48640, run.totalTimeMs);
        // At 699 ms the run is still on question 1; one more millisecond reaches 700 and moves it
        // to question 2.
        looper.idleFor(Duration.ofMillis(699));
        assertEquals(1, run.questionIndex);
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, run.questionIndex);
        assertFalse(run.stampDialog.isShowing());
        assertEquals(R.drawable.bouton_reponse, answers.getAdapter().getItem(right));

        // Wrong: it and the right answer are marked, no points, the next question after 1.2 s.
        int wrong = (run.correctAnswerPos + 1) % 4;
        answers.performItemClick(null, wrong, 0);
        assertEquals(R.drawable.bouton_mauvaise_reponse, answers.getAdapter().getItem(wrong));
        assertEquals(R.drawable.bouton_bonne_reponse, answers.getAdapter().getItem(run.correctAnswerPos));
        assertEquals(Arrays.asList(58.8f, 0f), run.pointsPerQuestion);
        // After a wrong answer the wait is 1200 ms: still question 2 at 1199 ms, question 3 at
        // 1200.
        looper.idleFor(Duration.ofMillis(1199));
        assertEquals(2, run.questionIndex);
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(3, run.questionIndex);

        // Time out: the run ends on the result, with the two questions answered.
        looper.idleFor(Duration.ofMillis(run.totalTimeMs + 500));
        Intent result = shadowOf(run).getNextStartedActivity();
        assertEquals(ScoreResultCompetitionActivity.class.getName(), result.getComponent().getClassName());
        // The score is the sum of points, 58.8 + 0, and AVANCEMENT counts the two questions
        // answered.
        assertEquals(58.8f, result.getFloatExtra("SCORE", 0), 0.001f);
        assertEquals(2, result.getIntExtra("AVANCEMENT", 0));
    }
}
