/*
 * Loads a screen's adaptive banner once that screen's ad container has a real width. It acts as a
 * global-layout listener, so it fires on every layout pass. A per-screen boolean makes only the
 * first pass load an ad. Each kind casts the target to its screen and reads that screen's own
 * flag, adView and adContainer. The shared loadBanner sizes the banner from the container.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fr.galvotro.garritix.competition.score.LocalScoreActivity;
import fr.galvotro.garritix.statistics.StatisticsActivity;
import fr.galvotro.garritix.training.TestActivityTraining;
import fr.galvotro.garritix.training.explanations.ExplanationActivity;
import fr.galvotro.garritix.training.qicompute.qicompute.QiComputeActivity;

/**
 * Loads a screen's adaptive banner on the first layout of its container, once. Kind 0: a test's
 * example; kind 1: local scores; kind 2: the IQ estimate; kind 3: statistics; kind 4: a training
 * test.
 */
public class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    public final int kind;

    public AdLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // An unknown kind, or a target not matching its kind, loads nothing or throws
        // ClassCastException respectively.
        switch (kind) {
            case 0: {
                ExplanationActivity activity = (ExplanationActivity) target;
                // The listener stays registered, so this flag is what keeps later layout passes
                // from reloading the banner.
                if (!activity.adShown) {
                    activity.adShown = true;
                    loadBanner(activity, activity.adView, activity.adContainer);
                }
                break;
            }
            case 1: {
                LocalScoreActivity activity = (LocalScoreActivity) target;
                if (!activity.adLoaded) {
                    activity.adLoaded = true;
                    loadBanner(activity, activity.adView, activity.adContainer);
                }
                break;
            }
            case 2: {
                QiComputeActivity activity = (QiComputeActivity) target;
                if (!activity.adLoaded) {
                    activity.adLoaded = true;
                    loadBanner(activity, activity.adView, activity.adContainer);
                }
                break;
            }
            case 3: {
                StatisticsActivity activity = (StatisticsActivity) target;
                if (!activity.adShown) {
                    activity.adShown = true;
                    loadBanner(activity, activity.adView, activity.adContainer);
                }
                break;
            }
            case 4: {
                TestActivityTraining activity = (TestActivityTraining) target;
                if (!activity.adDisplayed) {
                    activity.adDisplayed = true;
                    loadBanner(activity, activity.adView, activity.adContainer);
                }
                break;
            }
        }
    }

    /**
     * Needs adContainer to be laid out already, since its width is 0 before the first layout,
     * which is why it runs from the layout callback.
     */
    static void loadBanner(Activity activity, AdView adView, FrameLayout adContainer) {
        // The ad unit must be set before loadAd.
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        float density = activity.getResources().getDisplayMetrics().density;
        // The adaptive size takes a width in dp. For example, a 1080 px container at density 2.75
        // gives 392 dp after truncation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adContainer.getWidth() / density)));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
