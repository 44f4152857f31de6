// Stand-in for Google Mobile Ads (not served here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the old SDK's interstitial: it never loads, so it is never shown. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
