/*
 * Ad load callback for the multiplayer screen: however the load ends, it overwrites
 * MultiplayerActivity.rewardedAd, with the loaded ad on success and null on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import fr.galvotro.garritix.multiplayer.MultiplayerActivity;

/**
 * Kind 0: keeps multiplayer's rewarded ad (null when none loaded); the result screen shows the
 * corrections-by-ad button only with one.
 */
public class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    public final MultiplayerActivity activity;

    public RewardedAdLoadCallback(MultiplayerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Clearing the field also drops any ad kept from an earlier successful load, so only the
        // latest load counts.
        activity.rewardedAd = null;
    }
}
