package com.belbelio.edu.toeiclistening

import android.app.Activity
import android.app.Application
import com.belbelio.edu.toeiclistening.helper.ThemeHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class TOEICApp : Hilt_TOEICApp() {

    override fun onCreate() {
        super.onCreate()
        // The stored night mode holds from the first screen of every start.
        ThemeHelper.applyNightMode(this)
    }

    /** Loads an app-open ad (open_ad_unit) and shows it over the activity once it has loaded. */
    fun loadAd(activity: Activity) {
        AppOpenAd.load(activity, getString(R.string.open_ad_unit), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) = ad.show(activity)
            })
    }
}
