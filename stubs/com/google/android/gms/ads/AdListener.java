// Stand-in for Google Mobile Ads (not served here): only the members the app calls.
package com.google.android.gms.ads;

/** Stand-in: ad events; the stand-in ads send none. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** The old SDK's failure callback (an error code). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
