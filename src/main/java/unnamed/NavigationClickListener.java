package unnamed;

import android.view.View;
import android.widget.Button;

import fr.galvotro.garritix.training.corrections.CorrectionsActivityTraining;

/**
 * Previous (kind 0) and next (kind 1) of the training corrections: moves between questions 1 and
 * 10, loads that correction and hides the button that would go past either end.
 */
public class NavigationClickListener implements View.OnClickListener {

    public final CorrectionsActivityTraining a;
    public final Button backButton;
    public final Button forwardButton;
    public final int kind;

    public NavigationClickListener(CorrectionsActivityTraining a, Button backButton, Button forwardButton, int kind) {
        this.a = a;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && a.currentQuestion > 1) {
            a.currentQuestion--;
        } else if (kind == 1 && a.currentQuestion < 10) {
            a.currentQuestion++;
        }
        a.loadImage();
        a.avancementView.setText(a.getResources().getString(fr.galvotro.common.R.string.avancement) + " " + a.currentQuestion + " / 10");
        backButton.setVisibility(a.currentQuestion > 1 ? View.VISIBLE : View.INVISIBLE);
        forwardButton.setVisibility(a.currentQuestion < 10 ? View.VISIBLE : View.INVISIBLE);
    }
}
