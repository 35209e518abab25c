// Stand-in for Google Mobile Ads' InterstitialAd: only the type that ApplicationClass holds.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
