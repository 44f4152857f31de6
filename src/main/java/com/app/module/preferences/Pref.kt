/*
 * Each setting is a typed getter and saver over the same default SharedPreferences, fetched afresh
 * on each call. Getters return their own default while the key has never been written, and savers
 * go through shared private helpers that apply the edit. The key-name getters at the end hand out
 * the private key names to code that has to match them.
 */
package com.app.module.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * App settings in the default SharedPreferences. The keys are the ones root_preferences.xml uses,
 * so a switch or list there and the get/save pair here read and write the same value. The quiz
 * number is kept as a String, the form a ListPreference writes.
 */
object Pref {
    /**
     * Each constant's value equals its name, and that value is the stored key; changing one leaves
     * what was saved under the old key unread.
     */
    private const val DATABASE_NAME = "DATABASE_NAME"
    private const val QUIZ_NUMBER = "QUIZ_NUMBER"
    private const val QUIZ_TABLE = "QUIZ_TABLE"
    private const val REMOVE_AD = "REMOVE_AD"
    private const val ITEM_SKU = "ITEM_SKU"
    private const val RECENT = "RECENT"
    private const val FAVORITE_ITEMS = "FAVORITE_ITEMS"
    private const val AUTO_START = "AUTO_START"
    private const val TEXT_SIZE = "TEXT_SIZE"
    private const val SCREEN_ON = "SCREEN_ON"
    private const val TRANSLATE = "TRANSLATE"
    private const val DOWNLOAD_AUTO = "DOWNLOAD_AUTO"
    private const val WIFI_ONLY = "WIFI_ONLY"
    private const val NIGHT_MODE = "NIGHT_MODE"

    /**
     * Reads and writes all use this one preferences file, so every get/save pair below sees the
     * same values.
     */
    private fun prefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The platform getString result is nullable in Kotlin, so the elvis keeps the return type a
     * non-null String.
     */
    private fun getString(context: Context, key: String, default: String): String =
        prefs(context).getString(key, default) ?: default

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a save already sees the new value.
     */
    private fun putString(context: Context, key: String, value: String) =
        prefs(context).edit().putString(key, value).apply()

    private fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    fun getDatabaseName(context: Context) = getString(context, DATABASE_NAME, "app.db")

    /**
     * Stored as a String and parsed back: an unwritten key gives "10" and so 10, while a stored
     * value that is not a whole number makes toInt throw NumberFormatException.
     */
    fun getQuizNumber(context: Context) = getString(context, QUIZ_NUMBER, "10").toInt()
    /**
     * Writes the decimal form, e.g. 20 as "20", which getQuizNumber parses back to 20.
     */
    fun saveQuizNumber(context: Context, number: Int) = putString(context, QUIZ_NUMBER, number.toString())

    /** A TABLE name. */
    fun getQuizTable(context: Context) = getString(context, QUIZ_TABLE, "VOCAB_3000")
    fun saveQuizTable(context: Context, table: String) = putString(context, QUIZ_TABLE, table)

    /**
     * Boolean settings are read straight with getBoolean, each with its own default, e.g. false
     * here until setRemoveAd(true) is called.
     */
    fun isRemoveAd(context: Context) = prefs(context).getBoolean(REMOVE_AD, false)
    fun setRemoveAd(context: Context, removed: Boolean) = putBoolean(context, REMOVE_AD, removed)

    fun getItemSku(context: Context) = getString(context, ITEM_SKU, "remove_ads")

    /** An EntryItem as JSON, "" when none. */
    fun getRecent(context: Context) = getString(context, RECENT, "")
    fun saveRecent(context: Context, json: String) = putString(context, RECENT, json)

    /** A JSON array of EntryItem. */
    fun getFavoriteItems(context: Context) = getString(context, FAVORITE_ITEMS, "[]")
    fun saveFavoriteItems(context: Context, json: String) = putString(context, FAVORITE_ITEMS, json)

    /**
     * The only boolean setting here whose default is true.
     */
    fun isAutoStartOn(context: Context) = prefs(context).getBoolean(AUTO_START, true)
    fun saveAutoStart(context: Context, on: Boolean) = putBoolean(context, AUTO_START, on)

    /** A WebSettings.TextSize name. */
    fun getTextSize(context: Context) = getString(context, TEXT_SIZE, "NORMAL")
    fun saveTextSize(context: Context, size: String) = putString(context, TEXT_SIZE, size)

    fun isKeepScreenOn(context: Context) = prefs(context).getBoolean(SCREEN_ON, false)
    fun saveScreenOn(context: Context, on: Boolean) = putBoolean(context, SCREEN_ON, on)

    /** A BCP-47 language code. */
    fun getTranslate(context: Context) = getString(context, TRANSLATE, "vi")
    fun saveTranslate(context: Context, code: String) = putString(context, TRANSLATE, code)

    fun isDownloadAuto(context: Context) = prefs(context).getBoolean(DOWNLOAD_AUTO, false)
    fun saveDownloadAuto(context: Context, on: Boolean) = putBoolean(context, DOWNLOAD_AUTO, on)

    fun isWifiOnlyOn(context: Context) = prefs(context).getBoolean(WIFI_ONLY, false)
    fun saveWifiOnly(context: Context, on: Boolean) = putBoolean(context, WIFI_ONLY, on)

    fun isNightMode(context: Context) = prefs(context).getBoolean(NIGHT_MODE, false)
    fun saveNightMode(context: Context, on: Boolean) = putBoolean(context, NIGHT_MODE, on)

    /**
     * The key names are private constants, so these return them for callers that compare a
     * preference key against a setting.
     */
    fun getScreenOnString(context: Context) = SCREEN_ON
    fun getTranslateString(context: Context) = TRANSLATE
    fun getDownloadString(context: Context) = DOWNLOAD_AUTO
    fun getWifiString(context: Context) = WIFI_ONLY
    fun getAutoStartString(context: Context) = AUTO_START
    fun getDarkModeString(context: Context) = NIGHT_MODE
    fun getTextSizeString(context: Context) = TEXT_SIZE
    fun getQuizNumberString(context: Context) = QUIZ_NUMBER
}
