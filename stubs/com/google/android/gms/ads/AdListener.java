// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** Also reported to the older SDK's callback, as no fill (code 3). */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(3);
    }

    /** The older SDK's failure callback (an error code). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
