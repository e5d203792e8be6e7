/*
 * Ad load callback for the competition result screen: a loaded ad goes into the activity's
 * rewardedAd field and its corrections button is made visible, while a failed load sets the field
 * to null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import fr.galvotro.garritix.competition.score.ScoreResultCompetitionActivity;

/**
 * The competition result's rewarded ad (kind 2): once loaded, the "watch an ad" corrections
 * button shows.
 */
public class RewardedAdLoadListener extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    public final ScoreResultCompetitionActivity activity;
    public final int kind;

    public RewardedAdLoadListener(ScoreResultCompetitionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        activity.rewardedAd = ad;
        // The ad is stored before the button becomes visible, so the button is never shown before
        // rewardedAd holds this ad.
        activity.correctionPubButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        activity.rewardedAd = null;
    }
}
