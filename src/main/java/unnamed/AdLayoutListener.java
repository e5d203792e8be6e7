package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import fr.galvotro.garritix.training.TestActivityTraining;

/**
 * Loads a screen's adaptive banner on the first layout of its container, once. Kind 4: training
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
        switch (kind) {
            case 4: {
                TestActivityTraining a = (TestActivityTraining) target;
                if (!a.adDisplayed) {
                    a.adDisplayed = true;
                    a.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    float density = a.getResources().getDisplayMetrics().density;
                    a.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(a, (int) (a.adContainer.getWidth() / density)));
                    a.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
        }
    }
}
