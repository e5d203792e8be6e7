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
                Activity a = (Activity) target;
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
                break;
            }
            case 2: {
                TestActivityTraining a = (TestActivityTraining) target;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    a.saveAvancementAndCurrentScore();
                    a.back();
                } else {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
