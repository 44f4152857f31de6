/*
 * Wraps the UMP consent information in one shared instance for the whole process. canRequestAds
 * reads the consent state that is already stored. gatherConsent first refreshes that state, then
 * loads and shows the consent form only if one is required, and reports one outcome to the
 * listener. The first context passed to getInstance fixes the ConsentInformation that every later
 * call uses.
 */
package com.belbelio.edu.toeiclistening.ui.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The consent step (UMP) before any ad is requested; one for the app. */
class GoogleConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Updates the consent information and shows the consent form if one is required. */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        // The form step runs only after the update succeeds. A failed update skips the form and
        // hands its FormError straight to the listener, so the listener is told once either way.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { listener.consentGatheringComplete(it) }
        }, { listener.consentGatheringComplete(it) })
    }

    companion object {
        @Volatile
        private var instance: GoogleConsentManager? = null

        fun getInstance(context: Context): GoogleConsentManager =
            instance ?: synchronized(this) { instance ?: GoogleConsentManager(context).also { instance = it } }
    }
}
