// Stand-in for the Google Mobile Ads LoadAdError; every load fails with code 3, "No fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
