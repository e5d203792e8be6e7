// Stand-in for the Google Mobile Ads LoadAdError: why a load failed (every load fails: no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
