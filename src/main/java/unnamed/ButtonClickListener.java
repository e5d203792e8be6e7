package unnamed;

import android.content.Intent;
import android.view.View;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.statistics.StatisticsActivity;
import fr.garritix.R;

/**
 * Multiplayer buttons. Kind 0: back from the result; 1: the statistics screen; 2: the
 * corrections after a rewarded ad.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final MultiplayerActivity a;
    public final int kind;

    public ButtonClickListener(MultiplayerActivity a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                a.leaveRoom();
                a.showScreen(R.id.screen_main);
                break;
            case 1:
                a.startActivity(new Intent(a, StatisticsActivity.class));
                break;
            case 2:
                a.rewardedAd.show(a, reward -> a.changeActivityToCorrection());
                break;
        }
    }
}
