/*
 * Stores and applies the day or night theme. applyNightMode reads the stored flag and sets
 * AppCompat's default night mode.
 */
package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.app.module.preferences.Pref

object ThemeHelper {
    /** Stores the choice and applies it; AppCompat recreates the started activities. */
    fun setNightMode(context: Context, on: Boolean) {
        // Saves before applying, because applyNightMode reads the value back from Pref.
        Pref.saveNightMode(context, on)
        applyNightMode(context)
    }

    fun applyNightMode(context: Context) {
        AppCompatDelegate.setDefaultNightMode(
            if (Pref.isNightMode(context)) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
