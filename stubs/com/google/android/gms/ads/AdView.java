// Stand-in for the Google Mobile Ads AdView: a View that shows nothing; loading an ad does nothing (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Empty; the real AdView requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
