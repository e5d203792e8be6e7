/*
 * Sends taps on the explanation screen's three buttons to ExplicationCommon, and the kind fixed
 * for each button chooses the action.
 */
package unnamed;

import android.view.View;

import fr.galvotro.common.explications.ExplicationCommon;

/**
 * Buttons of the explanation screen: kind 0 goes back, 1 shows the previous game, 2 the next one.
 */
public final class ExplicationClickListener implements View.OnClickListener {
    private final ExplicationCommon activity;
    private final int kind;

    public ExplicationClickListener(ExplicationCommon activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Back behaves as the system back key would, through onBackPressed.
                activity.onBackPressed();
                break;
            case 1:
                activity.showPreviousQuestion(v);
                break;
            // Kind 2 and any unknown kind move forward.
            default:
                activity.showNextQuestion(v);
                break;
        }
    }
}
