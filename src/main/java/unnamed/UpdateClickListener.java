package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog buttons. Kind 0: multiplayer's "update now" opens the app's store page.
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
        }
    }
}
