package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Text to speech in US English, one engine for the app. Text asked for before the engine is
 * ready is spoken once it is.
 */
public class SpeechUtil implements TextToSpeech.OnInitListener {
    private static SpeechUtil instance;
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String pending;

    private SpeechUtil(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static SpeechUtil getInstance(Context context) {
        if (instance == null) instance = new SpeechUtil(context);
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) return;
        textToSpeech.setLanguage(Locale.US);
        ready = true;
        if (pending != null) say(pending);
    }

    public void say(String text) {
        pending = ready ? null : text;
        if (ready) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}
