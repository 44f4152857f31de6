// Stand-in for Facebook Audience Network (not served here): only the members the app calls.
package com.facebook.ads;

/** Stand-in: interstitial events. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
