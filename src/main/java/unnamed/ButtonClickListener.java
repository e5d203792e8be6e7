/*
 * Dispatches the multiplayer screen's buttons by kind, covering the result, statistics and
 * rewarded-corrections actions.
 */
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

    public final MultiplayerActivity activity;
    public final int kind;

    public ButtonClickListener(MultiplayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Leaves the room before showing the main panel, so the player is out of the match
                // first.
                activity.leaveRoom();
                activity.showScreen(R.id.screen_main);
                break;
            case 1:
                // The multiplayer screen is not finished here, so back from statistics returns to
                // it.
                activity.startActivity(new Intent(activity, StatisticsActivity.class));
                break;
            case 2:
                // The corrections open from the reward callback, so only after the reward is
                // earned.
                activity.rewardedAd.show(activity, reward -> activity.changeActivityToCorrection());
                break;
        }
    }
}
