/*
 * Creates one Google Mobile Ads banner, starts loading it and keeps the view, so the host can
 * pause, resume and destroy it along with its own lifecycle.
 */
package com.belbelio.edu.toeiclistening.ui.ads

import android.content.Context
import android.view.View
import com.belbelio.edu.toeiclistening.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** One banner (banner_ad_unit); its container is shown when an ad loads and hidden when none does. */
class BannerAd {
    private var adView: AdView? = null

    /**
     * Returns the view for the caller to add to a container; onVisibility receives the visibility
     * the container should take.
     */
    fun bannerAd(context: Context, onVisibility: (Int) -> Unit): View = AdView(context).apply {
        setAdSize(AdSize.BANNER)
        setAdUnitId(context.getString(R.string.banner_ad_unit))
        setAdListener(object : AdListener() {
            override fun onAdLoaded() = onVisibility(View.VISIBLE)
            override fun onAdFailedToLoad(error: LoadAdError) = onVisibility(View.GONE)
        })
        loadAd(AdRequest.Builder().build())
        // Kept so the lifecycle calls reach this banner; before bannerAd runs, they do nothing.
        adView = this
    }

    fun pauseAd(context: Context) {
        adView?.pause()
    }

    fun resumeAd(context: Context) {
        adView?.resume()
    }

    fun destroyAd() {
        adView?.destroy()
    }
}
