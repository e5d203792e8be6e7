/*
 * Dispatches the competition result's buttons by kind, to share the score, go back, or watch an ad
 * for the corrections.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;

/**
 * Buttons of the competition result. Kind 0: share the score as text; 1: OK, back to the
 * competition list; 2: watch the rewarded ad, then the corrections.
 */
public class ButtonClickListener2 implements View.OnClickListener {

    public final ScoreResultCompetitionActivity activity;
    public final int kind;

    public ButtonClickListener2(ScoreResultCompetitionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the localized label, " = ", then the screen's scoreString.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(fr.galvotro.common.R.string.scoreString) + " = " + activity.scoreString);
                // The chooser lets the user pick any app that accepts plain text.
                activity.startActivity(Intent.createChooser(intent, activity.getString(fr.galvotro.common.R.string.publishFacebook)));
                break;
            }
            case 1:
                // Uses the screen's own back, which decides the way back to the list.
                activity.onBackPressed();
                break;
            case 2:
                // With no ad loaded the tap does nothing, so the corrections stay closed.
                if (activity.rewardedAd != null) {
                    // The corrections open only when the reward is earned, not when the ad merely
                    // closes.
                    activity.rewardedAd.show(activity, reward -> activity.changeActivityToCorrection());
                }
                break;
        }
    }
}
