/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only a field's type.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
