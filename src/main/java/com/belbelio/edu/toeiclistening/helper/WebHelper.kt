package com.belbelio.edu.toeiclistening.helper

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.webkit.WebView

/** A lesson page for the WebView: the title over the content, light or dark as the app is. */
fun wrapStringToHtml(context: Context, title: String, content: String): String {
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES
    val colors = if (night) "color:#EEEEEE;background:#121212" else "color:#212121;background:#FFFFFF"
    return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
        "<body style=\"$colors\"><h3>${TextUtils.htmlEncode(title)}</h3>$content</body></html>"
}

/** Hands the WebView's page to Android's print service under the title. */
fun createWebPrintJob(activity: Activity, webView: WebView, title: String) {
    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
    printManager.print(title, webView.createPrintDocumentAdapter(title), PrintAttributes.Builder().build())
}
