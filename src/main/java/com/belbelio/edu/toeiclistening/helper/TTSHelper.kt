package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Reads text aloud with the device's TextToSpeech engine (US English). The engine starts on the
 * first call for an application; text asked for before it is ready is spoken once it is.
 */
object TTSHelper {
    private var tts: TextToSpeech? = null
    private var owner: Context? = null
    private var ready = false
    private var pending: String? = null

    fun speak(text: String, context: Context) {
        val application = context.applicationContext
        if (ready && owner === application) return say(text)
        pending = text
        if (owner !== application) {
            owner = application
            ready = false
            tts = TextToSpeech(application) { status ->
                ready = status == TextToSpeech.SUCCESS
                if (ready) {
                    tts?.language = Locale.US
                    pending?.let { say(it) }
                }
            }
        }
    }

    private fun say(text: String) {
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }
}
