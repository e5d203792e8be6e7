/*
 * Stores the outcome of an interstitial load on the screen that asked for it: the ad on success,
 * null on failure. Screens read that field to know whether an interstitial is ready. Kinds other
 * than 0 and 3 leave every screen untouched.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;
import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * Keeps the loaded interstitial on its screen (null when none loaded). Kind 0: multiplayer; kind 3: training test.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final Object target;
    public final int kind;

    public AdLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Casting by kind means a target of the wrong screen type throws ClassCastException.
        switch (kind) {
            case 0:
                ((MultiplayerActivity) target).interstitialAd = ad;
                break;
            case 3:
                ((TestActivityTraining) target).interstitialAd = ad;
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        switch (kind) {
            case 0:
                ((MultiplayerActivity) target).interstitialAd = null;
                break;
            case 3:
                ((TestActivityTraining) target).interstitialAd = null;
                break;
        }
    }
}
