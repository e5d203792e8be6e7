/*
 * Reacts to the end of the multiplayer interstitial by clearing the stored ad and opening the
 * result screen with its scores.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.garritix.R;

/**
 * Multiplayer's interstitial: once closed (or when it fails to show), the match result.
 */
public class FullScreenCallback extends FullScreenContentCallback {

    public final MultiplayerActivity activity;

    public FullScreenCallback(MultiplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first so the spent ad is not shown again.
        activity.interstitialAd = null;
        activity.showScreen(R.id.resultMulti);
        activity.loadScoreResultScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the same path, so the result still appears.
        onAdDismissedFullScreenContent();
    }
}
