package com.belbelio.edu.toeiclistening.util;

import android.content.Context;

import com.belbelio.edu.toeiclistening.helper.TTSHelper;

/**
 * Text to speech through TTSHelper (US English, one engine for the app).
 */
public class SpeechUtil {
    private final Context context;

    private SpeechUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpeechUtil getInstance(Context context) {
        return new SpeechUtil(context);
    }

    public void say(String text) {
        TTSHelper.INSTANCE.speak(text, context);
    }
}
