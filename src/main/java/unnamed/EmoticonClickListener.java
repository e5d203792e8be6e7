/*
 * Posts the tapped emoticon id to this player's database reference and plays it on this screen.
 */
package unnamed;

import android.view.View;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * One of the 8 emoticons of the result screen: sent to the opponent and played here.
 */
public class EmoticonClickListener implements View.OnClickListener {

    public final MultiplayerActivity activity;
    public final int emoticonId;

    public EmoticonClickListener(MultiplayerActivity activity, int emoticonId) {
        this.activity = activity;
        this.emoticonId = emoticonId;
    }

    @Override
    public void onClick(View v) {
        activity.myEmoticonRef.setValue(emoticonId);
        // true marks this player's own emoticon; DatabaseValueListener plays the opponent's with
        // false.
        activity.playEmoticon(emoticonId, true);
    }
}
