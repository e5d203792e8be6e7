package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.garritix.R;

/**
 * Multiplayer's interstitial: once closed (or when it fails to show), the match result.
 */
public class FullScreenCallback extends FullScreenContentCallback {

    public final MultiplayerActivity a;

    public FullScreenCallback(MultiplayerActivity a) {
        this.a = a;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        a.interstitialAd = null;
        a.showScreen(R.id.resultMulti);
        a.loadScoreResultScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
