// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever served.
package com.google.android.gms.ads;

/** What every load of the stand-in reports: no ad to show. */
public final class LoadAdError {
}
