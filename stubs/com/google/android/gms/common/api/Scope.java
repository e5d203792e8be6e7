// Stand-in for Google Play services' Scope: an OAuth scope asked at sign-in.
package com.google.android.gms.common.api;

/**
 * Holds no scope URI, unlike the Play services class.
 */
public final class Scope {
}
