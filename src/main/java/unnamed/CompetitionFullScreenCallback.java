/*
 * Moves the competition run on to its score after the end-of-run interstitial, whether the ad is
 * closed or fails to show.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import fr.galvotro.garritix.competition.TestActivityCompetition;

/**
 * After the end-of-run interstitial (kind 1), closed or failed to show, goes on to the score.
 */
public class CompetitionFullScreenCallback extends FullScreenContentCallback {

    public final TestActivityCompetition activity;
    public final int kind;

    public CompetitionFullScreenCallback(TestActivityCompetition activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing first keeps the same interstitial from being shown again.
        activity.interstitialAd = null;
        activity.changeActivityToScore();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failure to show takes the same path as a close, so the player always reaches the
        // score.
        activity.interstitialAd = null;
        activity.changeActivityToScore();
    }
}
