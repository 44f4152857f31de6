/*
 * Robolectric tests that drive the settings screen as a user would and then check what Pref
 * stores, what each row's summary shows, and the effects on files, the database, night mode and
 * navigation. Each test builds a fresh activity and fragment through open(). choose and confirm
 * click a row, act on the dialog it opens, and idle the main looper, so that posted listeners and
 * dismissals finish before anything is asserted. The default night mode is process-wide static
 * state, so the @After hook resets it after every test.
 */
package com.belbelio.edu.toeiclistening.ui.setting

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.app.module.data.local.DAO
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.ui.presenter.setting.SettingsFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The settings screen, hosted in a plain AppCompatActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The fragment reads the same application's preferences, so values written here before open()
     * are what the screen shows.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun open(): SettingsFragment {
        // The theme is set before setup() creates the activity, because the AppCompat and
        // preference views it inflates need an AppCompat theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SettingsFragment()
        // commitNow builds the preference hierarchy before open() returns; a plain commit would
        // leave findPreference null until the looper ran.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The !! makes a missing key fail right at the lookup, naming no other cause.
     */
    private fun SettingsFragment.pref(key: String) = findPreference<Preference>(key)!!

    /** Picks entry [index] in the list's dialog, as a tap does. */
    private fun SettingsFragment.choose(key: String, index: Int): ListPreference {
        pref(key).performClick()
        // The dialog is only shown once the looper runs, so getLatestDialog would find nothing
        // without this idle.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, index, 0)
        // Runs the change listener and the dismissal, so both the summary and Pref reflect the
        // pick.
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up again after the change, so callers read the summary as it now stands.
        return pref(key) as ListPreference
    }

    /**
     * Clicks the row, then presses the dialog's positive button; the idle afterwards lets the work
     * that the button posts finish before the caller checks its effects.
     */
    private fun confirm(key: String, fragment: SettingsFragment) {
        fragment.pref(key).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Without this reset, MODE_NIGHT_YES from nightModeApplies would carry into later tests, since
     * the default night mode is static.
     */
    @After fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    @Test fun switchesShowAndStoreThroughPref() {
        // Two switches are turned on first, so the loop also covers switches that start checked
        // and not only their defaults.
        Pref.saveScreenOn(context, true)
        Pref.saveDownloadAuto(context, true)
        val switches = mapOf<String, () -> Boolean>(
            "SCREEN_ON" to { Pref.isKeepScreenOn(context) },
            "AUTO_START" to { Pref.isAutoStartOn(context) },
            "DOWNLOAD_AUTO" to { Pref.isDownloadAuto(context) },
            "WIFI_ONLY" to { Pref.isWifiOnlyOn(context) },
        )
        val fragment = open()
        switches.forEach { (key, stored) ->
            val switch = fragment.pref(key) as SwitchPreferenceCompat
            val before = stored()
            // The key is the assertion message, so a failure names the switch.
            assertEquals(key, before, switch.isChecked)
            switch.performClick()
            // One click must flip the stored value; for example, SCREEN_ON goes from true to
            // false.
            assertEquals(key, !before, stored())
        }
    }

    @Test fun nightModeApplies() {
        // The click toggles the switch; idling lets its listener save the flag and apply the night
        // mode.
        open().pref("NIGHT_MODE").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Pref.isNightMode(context))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test fun translationNameStoredAsCode() {
        val fragment = open()
        // Before any pick, the summary shows the name of the default language.
        assertEquals("Vietnamese", fragment.pref("TRANSLATE").summary)
        // Index 2 pairs the name French with the code fr; the name is what is shown, and the code
        // is what is stored.
        val list = fragment.choose("TRANSLATE", 2)
        assertEquals("fr", Pref.getTranslate(context))
        assertEquals("French", list.summary)
        // Picking the first language again, on the same screen, stores it again.
        fragment.choose("TRANSLATE", 0)
        assertEquals("vi", Pref.getTranslate(context))
        // The arrays pair each name with its code, and Pref's default is among them.
        val names = context.resources.getStringArray(R.array.languages_name)
        val codes = context.resources.getStringArray(R.array.languages_code)
        // Names and codes are matched by index, so both arrays must be the same length.
        assertEquals(names.size, codes.size)
        assertTrue(codes.contains("vi"))
    }

    @Test fun textSizeSummary() {
        val fragment = open()
        // The summary is a "Default: " prefix followed by the stored value, not a fixed text.
        assertEquals("Default: NORMAL", fragment.pref("TEXT_SIZE").summary)
        // Index 3 is LARGER and index 2 is NORMAL, so the summary and Pref move together both
        // ways.
        assertEquals("Default: LARGER", fragment.choose("TEXT_SIZE", 3).summary)
        assertEquals("LARGER", Pref.getTextSize(context))
        assertEquals("Default: NORMAL", fragment.choose("TEXT_SIZE", 2).summary)
        assertEquals("NORMAL", Pref.getTextSize(context))
        // Every value is a name the lesson's WebView takes.
        context.resources.getStringArray(R.array.web_textSize_entryValues).forEach { WebSettings.TextSize.valueOf(it) }
    }

    @Test fun quizCountStoredAsInt() {
        val fragment = open()
        // The list's values are strings, but Pref hands back an Int: index 2 gives 20, and index 1
        // gives 10.
        assertEquals("Default: 10", fragment.pref("QUIZ_NUMBER").summary)
        fragment.choose("QUIZ_NUMBER", 2)
        assertEquals(20, Pref.getQuizNumber(context))
        assertEquals("Default: 10", fragment.choose("QUIZ_NUMBER", 1).summary)
        assertEquals(10, Pref.getQuizNumber(context))
    }

    @Test fun clearCacheEmptiesCaches() {
        // When there is no external storage, getExternalFilesDir gives null and the internal files
        // directory is used instead.
        val audio = File(context.getExternalFilesDir(null) ?: context.filesDir, "audios/a.exo")
        audio.parentFile!!.mkdirs()
        audio.writeText("x")
        File(context.cacheDir, "page").writeText("x")
        confirm("CLEAR_CACHE", open())
        // The audios folder itself remains, emptied; list()!! depends on it still existing.
        assertEquals(0, audio.parentFile!!.list()!!.size)
        assertEquals(0, context.cacheDir.list()!!.size)
    }

    @Test fun resetDataRestoresShippedDatabase() {
        // An item with id 0 serves only as the query key for the listening table.
        val listening = EntryItem(0, title = "", table = TABLE.LISTENING)
        fun favourites() = DAO(context).getMainItems(listening, true).map { (it as EntryItem).id }
        val shipped = favourites()
        DAO(context).updateFavorite(EntryItem(2, title = "", favorite = "0", table = TABLE.LISTENING))
        // After the update, id 2 appears at the end of the favourites, after the shipped ones.
        assertEquals(shipped + 2, favourites())
        confirm("RESET_DATA", open())
        // Resetting brings back exactly the shipped favourites, in their order.
        assertEquals(shipped, favourites())
    }

    @Test fun versionRowShowsAppVersion() {
        // The summary is expected to show the app's version name.
        assertEquals("1.0", open().pref("VERSION").summary)
    }

    @Test fun toolbarRowGoesBack() {
        val fragment = open()
        var popped = false
        // The view's controller is replaced with one that only records popBackStack(), so the test
        // detects only that overload being called.
        Navigation.setViewNavController(fragment.requireView(), object : NavController(context) {
            override fun popBackStack(): Boolean {
                popped = true
                return true
            }
        })
        // The row keyed "toolbar" acts as the back button.
        fragment.pref("toolbar").performClick()
        assertTrue(popped)
    }
}
