/*
 * Dialog click handler whose kind decides both the action and the type that target must have: an
 * Activity for kind 0 and a TestActivityTraining for kind 2. A target of any other type fails the
 * cast with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * Dialog buttons. Kind 0: multiplayer's "update now" opens the app's store page. Kind 2: the training test's quit dialog; yes keeps the progress for a later
 * resume and goes back to the list, no closes the dialog.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public UpdateClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                // Every button of this dialog opens the store page for this app's package, because
                // which is not read.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            }
            case 2: {
                TestActivityTraining activity = (TestActivityTraining) target;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Progress is saved before back(), so it is already stored when the list
                    // shows; any other button only dismisses the dialog.
                    activity.saveAvancementAndCurrentScore();
                    activity.back();
                } else {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
