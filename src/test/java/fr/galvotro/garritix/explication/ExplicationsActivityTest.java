/*
 * Checks the paid corrections reached from a competition result screen. resultScreen builds that
 * screen from hand-made extras for three played games: one answered right, one answered wrong, one
 * left unanswered. Without the corrections product the button shows a purchase dialog that opens
 * nothing; once BillingClient marks the product owned, the same button opens ExplicationsActivity,
 * which the test steps through puzzle by puzzle. button reads a grid cell's drawable id, and text
 * joins several TextViews so one empty check covers them all.
 */
package fr.galvotro.garritix.explication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.squareup.picasso.PicassoProvider;

import fr.galvotro.common.R;
import fr.galvotro.common.explications.ExplicationCommon;
import fr.galvotro.common.games.Game;
import fr.galvotro.common.games.chiffres.Chiffres;
import fr.galvotro.common.games.grilles.Grilles;
import fr.galvotro.common.games.triangles.Triangles;
import fr.galvotro.common.parcelable.Games;
import fr.galvotro.garritix.competition.list.TestListActivityCompetition;
import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExplicationsActivityTest {

    private static ScoreResultCompetitionActivity resultScreen(Games played) {
        // The extras describe three games: SCORE 12 after 3 questions, with POINTS and TIMES
        // giving one value per game in play order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreResultCompetitionActivity.class)
                .putExtra("SCORE", 12f).putExtra("AVANCEMENT", 3).putExtra("testScoreCompet", 0)
                .putExtra(ExplicationCommon.GAMES, played)
                .putExtra("POINTS", new Float[] {12f, 0f, 0f}).putExtra("TIMES", new Float[] {4f, 6f, 10f});
        ScoreResultCompetitionActivity result = Robolectric.buildActivity(ScoreResultCompetitionActivity.class, intent).setup().get();
        // Runs what the result screen posted during setup before the correction button is clicked.
        shadowOf(getMainLooper()).idle();
        return result;
    }

    private static int button(ExplicationsActivity screen, int i) {
        Adapter adapter = ((GridView) screen.findViewById(R.id.grid_boutonsCompetition)).getAdapter();
        // The grid's adapter items are drawable resource ids, which the assertions compare with
        // R.drawable values.
        return (Integer) adapter.getItem(i);
    }

    private static String text(ExplicationsActivity screen, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            // Appending every view's text means the result is empty only if all the views are
            // empty.
            shown.append(((TextView) screen.findViewById(id)).getText());
        }
        return shown.toString();
    }

    @Test
    public void correctionsArePaidThenShowEachPuzzleWithTheAnswerAndItsExplanation() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Starts with nothing owned, so the first click must go to the purchase dialog.
        BillingClient.resetForTest();
        Game right = new Chiffres(3, 0), wrong = new Grilles(3, 5, false), skipped = new Triangles(3, 2);
        // The right game gets its correct position, the wrong one the next position wrapping mod
        // 4, and the skipped one no answer at all.
        right.setReponseJoueurPos(right.getBonneReponsePos());
        wrong.setReponseJoueurPos((wrong.getBonneReponsePos() + 1) % 4);
        Games played = new Games(new ArrayList<>(Arrays.asList(right, wrong, skipped)));

        // Unpaid: the purchase dialog shows the product, buying ends cancelled, nothing opens.
        ScoreResultCompetitionActivity result = resultScreen(played);
        result.correctionButton.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) dialog.findViewById(R.id.inAppPrice)).getText().toString().isEmpty());
        // Pressing OK in the dialog ends in a cancelled purchase here, so the null below shows
        // nothing opens after cancelling.
        dialog.findViewById(R.id.inApptnOK).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(result).getNextStartedActivity());

        // Owned: the same button opens the explanations of the games played.
        BillingClient.markOwnedForTest("fr.garritix.corrections");
        // A new result screen is built so it reads the owned state when it starts.
        result = resultScreen(played);
        result.correctionButton.performClick();
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(ExplicationsActivity.class.getName(), opened.getComponent().getClassName());

        ExplicationsActivity screen = Robolectric.buildActivity(ExplicationsActivity.class, opened).setup().get();
        shadowOf(getMainLooper()).idle();
        // The instruction shown is picked by the second constructor argument: index 0 for Chiffres
        // and index 5 for Grilles.
        String[] instructions = screen.getResources().getStringArray(R.array.listInstructionsCompetition);
        TextView valeur1 = screen.findViewById(R.id.valeur1);
        assertEquals(instructions[0], ((TextView) screen.findViewById(R.id.instructionsMultiplayer)).getText().toString());
        assertFalse(text(screen, R.id.valeur1, R.id.valeur2, R.id.valeur3, R.id.valeur4, R.id.valeur5).isEmpty());
        assertEquals(Color.argb(255, 0, 98, 32), valeur1.getCurrentTextColor());
        assertEquals(R.drawable.bouton_bonne_reponse, button(screen, right.getBonneReponsePos()));
        // While the first of three puzzles is shown, the next button reads 2/3.
        assertEquals("2/3", ((TextView) screen.findViewById(R.id.nextCorrection)).getText().toString());

        // The grid puzzle: the player's wrong answer and the right one are marked.
        screen.findViewById(R.id.nextCorrection).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(instructions[5], ((TextView) screen.findViewById(R.id.instructionsMultiplayer)).getText().toString());
        // The player's wrong choice and the correct position each get their own drawable.
        assertEquals(R.drawable.bouton_mauvaise_reponse, button(screen, wrong.getReponseJoueurPos()));
        assertEquals(R.drawable.bouton_bonne_reponse, button(screen, wrong.getBonneReponsePos()));

        // The triangles: unanswered, with each triangle's rule written out.
        screen.findViewById(R.id.nextCorrection).performClick();
        shadowOf(getMainLooper()).idle();
        TextView triangle1 = screen.findViewById(R.id.triangle1);
        assertFalse(text(screen, R.id.triangle1, R.id.triangle2, R.id.triangle3).isEmpty());
        assertEquals(Color.argb(255, 160, 54, 0), triangle1.getCurrentTextColor());
        // The unanswered puzzle marks its correct position with the not-answered drawable.
        assertEquals(R.drawable.bouton_pas_repondu_reponse, button(screen, skipped.getBonneReponsePos()));

        screen.findViewById(R.id.backCorrection).performClick();
        shadowOf(getMainLooper()).idle();
        // Back from the triangles returns to the grid puzzle, whose instruction is index 5.
        assertEquals(instructions[5], ((TextView) screen.findViewById(R.id.instructionsMultiplayer)).getText().toString());

        // Back returns to the competition list, where corrections are reached from.
        screen.findViewById(R.id.buttonOKExplication).performClick();
        assertEquals(TestListActivityCompetition.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
