package com.elearn.listening.speaking.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Translates text with the translation web service: GET <address>?tl=<Pref.getTranslate>&q=<text>
 * answers the translated text. The address is the translate_url string unless [url] is set.
 */
object TranslateHelper {
    /** Overrides translate_url, e.g. with the address of a stand-in service. */
    var url: String? = null

    /**
     * Calls back on the main thread with (true, translation), or (false, the error's message).
     */
    fun translateText(text: String, context: Context, callback: (Boolean, String) -> Unit) {
        val address = (url ?: context.getString(R.string.translate_url)) +
                "?tl=${Pref.getTranslate(context)}&q=${URLEncoder.encode(text, "UTF-8")}"
        val main = Handler(Looper.getMainLooper())
        thread {
            val result = runCatching { URL(address).readText() }
            main.post { callback(result.isSuccess, result.getOrElse { it.toString() }) }
        }
    }
}
