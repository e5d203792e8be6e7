/*
 * Clears the training test's stored interstitial and opens its score screen when the ad ends or
 * cannot be shown.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * The training test's interstitial: once it is closed or fails to show, the score screen opens.
 */
public class FullScreenCallback2 extends FullScreenContentCallback {

    public final TestActivityTraining activity;

    public FullScreenCallback2(TestActivityTraining activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropped first so this used ad is not shown again.
        activity.interstitialAd = null;
        activity.openScoreScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Routing the failure here keeps the score screen from being skipped.
        onAdDismissedFullScreenContent();
    }
}
