// Stand-in for MPAndroidChart 3.1's Utils: pixel to dp conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
