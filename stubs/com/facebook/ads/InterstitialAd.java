// Stand-in for Facebook Audience Network (not served here): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** Stand-in: an interstitial that never loads, so it is never shown. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
