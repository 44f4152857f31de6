// Stand-in for Google Mobile Ads (not served here): only the members the app calls.
package com.google.android.gms.ads;

/** Stand-in: an ad request carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
