package unnamed;

import android.view.View;

import fr.galvotro.common.explications.ExplicationCommon;

/**
 * Buttons of the explanations. Kind 0: back to the screen they came from; 1: the previous
 * puzzle; 2: the next one.
 */
public class ExplicationClickListener implements View.OnClickListener {

    public final ExplicationCommon activity;
    public final int kind;

    public ExplicationClickListener(ExplicationCommon activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.showPreviousQuestion(v);
                break;
            case 2:
                activity.showNextQuestion(v);
                break;
        }
    }
}
