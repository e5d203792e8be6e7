/*
 * Stores the competition screen's interstitial when Mobile Ads finishes loading it, and clears it
 * when loading fails.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import fr.galvotro.garritix.competition.TestActivityCompetition;

/**
 * Keeps the competition's interstitial once loaded (kind 2), for gameLost to show.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final TestActivityCompetition activity;
    public final int kind;

    public InterstitialLoadCallback(TestActivityCompetition activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // A later load replaces any ad kept before.
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Null after a failed load, so any reader of interstitialAd must check for null before
        // showing it.
        activity.interstitialAd = null;
    }
}
