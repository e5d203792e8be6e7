/*
 * Passes keys from the three countdown dialogs to MultiplayerActivity's static handlers, one
 * handler per dialog, chosen by kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * Keys pressed while a countdown dialog shows. Kind 0: dialog "1", 1: dialog "2", 2: dialog "3";
 * back leaves the room.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final MultiplayerActivity activity;
    public final int kind;

    public DialogKeyListener(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event goes on, so each key press is handled once; returning false leaves
        // the key to the dialog's own handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (kind) {
            case 0:
                return MultiplayerActivity.onKeyDownWhileDialog1(activity, keyCode, event);
            case 1:
                return MultiplayerActivity.onKeyDownWhileDialog2(activity, keyCode, event);
            // Kind 2 and any other kind reach the dialog-3 handler.
            default:
                return MultiplayerActivity.onKeyDownWhileDialog3(activity, keyCode, event);
        }
    }
}
