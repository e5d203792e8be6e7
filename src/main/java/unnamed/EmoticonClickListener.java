package unnamed;

import android.view.View;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * One of the 8 emoticons of the result screen: sent to the opponent and played here.
 */
public class EmoticonClickListener implements View.OnClickListener {

    public final MultiplayerActivity a;
    public final int emoticonId;

    public EmoticonClickListener(MultiplayerActivity a, int emoticonId) {
        this.a = a;
        this.emoticonId = emoticonId;
    }

    @Override
    public void onClick(View v) {
        a.myEmoticonRef.setValue(emoticonId);
        a.playEmoticon(emoticonId, true);
    }
}
