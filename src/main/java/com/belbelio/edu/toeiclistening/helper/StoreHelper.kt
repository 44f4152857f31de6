/*
 * Opens store pages and a feedback mail through implicit intents. rateApp and moreApp build store
 * URLs and pass them to the private view helper. sendEmail starts a mailto intent with the app
 * name as its subject.
 */
package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belbelio.edu.toeiclistening.R

/** The About entries of Home: the store page, the maker's other apps and a feedback mail. */
object StoreHelper {
    private const val DEVELOPER = "Sample Studio"
    private const val FEEDBACK_MAIL = "feedback@sample-studio.example"

    fun rateApp(context: Context) =
        view(context, "https://play.google.com/store/apps/details?id=${context.packageName}")

    fun moreApp(context: Context) =
        view(context, "https://play.google.com/store/apps/developer?id=${Uri.encode(DEVELOPER)}")

    fun sendEmail(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$FEEDBACK_MAIL"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        )
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW, such as a browser or the store app.
     */
    private fun view(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
