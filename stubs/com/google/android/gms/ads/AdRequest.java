// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
