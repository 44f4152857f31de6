/*
 * Builds the settings screen from root_preferences and binds each preference to its Pref value.
 * For every switch and list, the shown state or summary is loaded from Pref when the screen is
 * created, and a change listener writes the new value back to Pref. Each listener returns true so
 * the preference keeps the new value. Dark mode also recreates the activity. The cache and
 * database actions ask for confirmation first, and the version row shows the installed package's
 * versionName.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.setting

import android.app.AlertDialog
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.helper.FileHelper
import com.belbelio.edu.toeiclistening.helper.ThemeHelper
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any findPreference call, since those lookups search the hierarchy
        // inflated here.
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        // Tapping the toolbar row leaves the screen by popping the navigation back stack.
        findPreference<Preference>("toolbar")?.setOnPreferenceClickListener {
            findNavController().popBackStack()
        }

        // Preference keys come from Pref, so the XML keys must match those strings or the lookup
        // returns null and the binding is skipped.
        val screenOnPref =
            findPreference<SwitchPreferenceCompat>(Pref.getScreenOnString(requireContext()))

        screenOnPref?.let {
            it.isChecked = Pref.isKeepScreenOn(requireContext())
            // The newValue as Boolean cast relies on a SwitchPreferenceCompat always passing a
            // Boolean.
            it.setOnPreferenceChangeListener { _, newValue ->
                Pref.saveScreenOn(requireContext(), newValue as Boolean)
                true
            }
        }

        val translatePref =
            findPreference<ListPreference>(Pref.getTranslateString(requireContext()))
        translatePref?.let {
            // The stored value is a language tag, and the summary shows its display language, for
            // example "fr" becomes "French" in an English locale.
            val trans = Pref.getTranslate(requireContext())
            val name = Locale.forLanguageTag(trans).displayLanguage
            it.summary = name
            it.setOnPreferenceChangeListener { _, newValue ->
                val names = requireContext().resources.getStringArray(R.array.languages_name)
                // languages_name and languages_code are parallel arrays, so entry i of one must
                // match entry i of the other; a name not in the list gives -1 and the array access
                // then throws.
                val index = names.indexOf(newValue)
                val code = requireContext().resources.getStringArray(R.array.languages_code)[index]
                // The code is written only when it differs from the stored one.
                if (Pref.getTranslate(requireContext()) != code) Pref.saveTranslate(requireContext(), code)

                // The summary shows the chosen display name rather than the stored code.
                it.summary = newValue.toString()
                true
            }
        }

        val downAutoPref = findPreference<SwitchPreferenceCompat>(
            Pref.getDownloadString(requireContext())
        )

        downAutoPref?.let {
            // Download-auto and the switches after it follow the same pattern of loading from Pref
            // and saving on change.
            it.isChecked = Pref.isDownloadAuto(requireContext())
            it.setOnPreferenceChangeListener { _, newValue ->
                Pref.saveDownloadAuto(requireContext(), newValue as Boolean)
                true
            }
        }

        val wifiPref =
            findPreference<SwitchPreferenceCompat>(Pref.getWifiString(requireContext()))
        wifiPref?.let {
            it.isChecked = Pref.isWifiOnlyOn(requireContext())
            it.setOnPreferenceChangeListener { _, newValue ->
                Pref.saveWifiOnly(requireContext(), newValue as Boolean)
                true
            }
        }

        val autoStart =
            findPreference<SwitchPreferenceCompat>(Pref.getAutoStartString(requireContext()))

        autoStart?.let {
            it.isChecked = Pref.isAutoStartOn(requireContext())
            it.setOnPreferenceChangeListener { _, newValue ->
                Pref.saveAutoStart(requireContext(), newValue as Boolean)
                true
            }
        }
        val darkMode =
            findPreference<SwitchPreferenceCompat>(Pref.getDarkModeString(requireContext()))

        darkMode?.let {
            it.isChecked = Pref.isNightMode(requireContext())
            it.setOnPreferenceChangeListener { _, newValue ->
                ThemeHelper.setNightMode(requireContext(), newValue as Boolean)
                // Recreating the activity makes the new night-mode setting take effect on screen
                // at once.
                requireActivity().recreate()
                true
            }
        }


        val textSize =
            findPreference<ListPreference>(Pref.getTextSizeString(requireContext()))
        textSize?.let {
            val curr = Pref.getTextSize(requireContext())
            // The summary shows the size stored when the screen opened, then follows later
            // changes.
            it.summary = "Default: $curr"
            // Each change is compared against the stored size.
            it.setOnPreferenceChangeListener { _, newValue ->
                if (Pref.getTextSize(requireContext()) != newValue.toString()) {
                    Pref.saveTextSize(requireContext(), newValue.toString())
                    it.summary = "Default: $newValue"
                }
                true
            }
        }

        val quizNumber =
            findPreference<ListPreference>(Pref.getQuizNumberString(requireContext()))
        quizNumber?.let {
            val curr = Pref.getQuizNumber(requireContext())
            it.summary = "Default: $curr"
            it.setOnPreferenceChangeListener { _, newValue ->
                // ListPreference hands its value over as a String
                val quizNumb = newValue.toString().toInt()
                // An unchanged choice leaves both Pref and the summary untouched.
                if (Pref.getQuizNumber(requireContext()) != quizNumb) {
                    Pref.saveQuizNumber(requireContext(), quizNumb)
                    it.summary = "Default: $newValue"
                }
                true
            }
        }


        findPreference<Preference>("CLEAR_CACHE")?.setOnPreferenceClickListener {
            // The cache is deleted only after the user confirms, and cancel just closes the
            // dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.pref_clearCache_summary))
                .setMessage(getString(R.string.pref_clearCache_confirm))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    FileHelper.deleteCache(requireContext())
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            // Returning true marks the click as handled.
            true
        }

        findPreference<Preference>("RESET_DATA")?.setOnPreferenceClickListener {
            // Database deletion also requires confirmation before FileHelper runs.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.pref_resetDatabase_summary))
                .setMessage(getString(R.string.pref_resetDatabase_confirm))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    FileHelper.deleteDatabase(requireContext())
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            true
        }

        // Reads versionName from this app's own PackageInfo.
        findPreference<Preference>("VERSION")?.summary =
            requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName }

    }
}
