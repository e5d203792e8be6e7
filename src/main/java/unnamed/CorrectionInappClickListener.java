/*
 * Routes a click to one of four CorrectionInapp handlers, picked by the kind fixed at
 * construction, so one listener class serves every button and each instance keeps its own activity
 * and kind.
 */
package unnamed;

import android.view.View;

import fr.galvotro.common.inapp.CorrectionInapp;

/**
 * Clicks of the paid corrections. Kind 0: cancel in the dialog. Kind 1: free corrections button.
 * Kind 2: paid button, shows the dialog. Kind 3: button once the corrections are owned.
 */
public final class CorrectionInappClickListener implements View.OnClickListener {
    public final CorrectionInapp activity;
    public final int kind;

    public CorrectionInappClickListener(CorrectionInapp activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, 1 or 2 falls through to onOkClick, so an unexpected kind acts as
        // kind 3.
        if (kind == 0)
            activity.onCancelClick(view);
        else if (kind == 1)
            activity.onCorrectionClick(view);
        else if (kind == 2)
            activity.onShowDialogClick(view);
        else
            activity.onOkClick(view);
    }
}
