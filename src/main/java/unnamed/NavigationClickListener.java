/*
 * Steps the shown correction back or forward within 1..10. It then reloads the image and refreshes
 * the progress label and both arrow buttons from currentQuestion.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;

/**
 * Previous (kind 0) and next (kind 1) of the training corrections: moves between questions 1 and
 * 10, loads that correction and hides the button that would go past either end.
 */
public class NavigationClickListener implements View.OnClickListener {

    public final CorrectionsActivityTraining activity;
    public final Button backButton;
    public final Button forwardButton;
    public final int kind;

    public NavigationClickListener(CorrectionsActivityTraining activity, Button backButton, Button forwardButton, int kind) {
        this.activity = activity;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // At either end the index stays put, but the reload and refresh still run: next on
        // question 10 keeps 10 and leaves forward hidden.
        if (kind == 0 && activity.currentQuestion > 1) {
            activity.currentQuestion--;
        } else if (kind == 1 && activity.currentQuestion < 10) {
            activity.currentQuestion++;
        }
        activity.loadImage();
        // The label is the resource text followed by, for example, "3 / 10".
        activity.avancementView.setText(activity.getResources().getString(fr.galvotro.common.R.string.avancement) + " " + activity.currentQuestion + " / 10");
        // INVISIBLE keeps each button's space, so the other button does not shift.
        backButton.setVisibility(activity.currentQuestion > 1 ? View.VISIBLE : View.INVISIBLE);
        forwardButton.setVisibility(activity.currentQuestion < 10 ? View.VISIBLE : View.INVISIBLE);
    }
}
