// Stand-in for Facebook Audience Network (not served here): only the members the app calls.
package com.facebook.ads;

/** Stand-in: banner sizes. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
