package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * The training test's interstitial: once it is closed or fails to show, the score screen opens.
 */
public class FullScreenCallback2 extends FullScreenContentCallback {

    public final TestActivityTraining a;

    public FullScreenCallback2(TestActivityTraining a, int kind) {
        this.a = a;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        a.interstitialAd = null;
        a.openScoreScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
