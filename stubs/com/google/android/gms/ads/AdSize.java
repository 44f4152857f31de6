// Stand-in for Google Mobile Ads (not served here): only the members the app calls.
package com.google.android.gms.ads;

/** Stand-in: banner sizes. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
