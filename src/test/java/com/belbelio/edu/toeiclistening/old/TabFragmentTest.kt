/*
 * Hosts TabFragment in a bare themed activity and checks its two menu lists under Robolectric:
 * section 0 against Config.items, section 1 against Config.mores. Each test builds a fresh host
 * through menu, which waits for the list's click listener before returning. It then taps rows
 * through tap, which drains the main looper and reads the next activity the application started.
 * Intents are checked by target class and the "TABLE_INDEX" extra, or by data string for the last
 * rows. The recent-lesson row needs both the saved preferences and PlayerService.mInstance.
 */
package com.belbelio.edu.toeiclistening.old

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.widget.ListView
import com.belbelio.edu.toeiclistening.DetailActivity
import com.belbelio.edu.toeiclistening.ItemActivity
import com.belbelio.edu.toeiclistening.MainActivity
import com.belbelio.edu.toeiclistening.PronActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.common.Config
import com.belbelio.edu.toeiclistening.fragment.TabFragment
import com.belbelio.edu.toeiclistening.player.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** TabFragment's two menu lists, hosted here (nothing in the program hosts it). */
@RunWith(RobolectricTestRunner::class)
class TabFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme has to come before super.onCreate so that the views the fragment inflates
            // pick up the theme.
            setTheme(R.style.LegacyTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The menu list of the section, once its click listener is set (from a worker thread). */
    private fun menu(section: Int): ListView {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TabFragment.newInstance(section)).commitNow()
        val list = host.findViewById<ListView>(android.R.id.list)
        // The listener is attached from another thread, so this polls every 10 ms; there is no
        // timeout, so a listener that is never set hangs the test.
        while (list.onItemClickListener == null) Thread.sleep(10)
        return list
    }

    /** Taps the position; the intent it starts, if any. */
    private fun ListView.tap(position: Int): Intent? {
        shadowOf(this).performItemClick(position)
        // Idling the main looper runs whatever the click posted before the started intent is read;
        // null means the tap started nothing.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun Intent.opens(cls: Class<*>, tableIndex: Int) {
        assertEquals(cls.name, component!!.className)
        // -1 is the fallback, so a missing extra fails against any expected index.
        assertEquals(tableIndex, getIntExtra("TABLE_INDEX", -1))
    }

    @Test fun listsWithHeadersNotClickable() {
        for ((section, items) in listOf(0 to Config.items, 1 to Config.mores)) {
            val adapter = menu(section).adapter
            assertEquals(items.size, adapter.count)
            // Header rows (isSection) must be disabled and every other row enabled, position by
            // position.
            for (i in items.indices) assertEquals(!items[i].isSection, adapter.isEnabled(i))
        }
    }

    @Test fun programTaps() {
        val list = menu(0)
        list.tap(1)!!.opens(MainActivity::class.java, 1)
        list.tap(11)!!.opens(MainActivity::class.java, 11)
        // Row 13 opens PronActivity; its extras are not checked.
        assertEquals(PronActivity::class.java.name, list.tap(13)!!.component!!.className)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("recent", """[{"id":1,"title":"At the Airport"},{"id":2,"title":"A Job Interview"}]""")
            .putInt("audioIndex", 1).commit()
        // With the preferences saved but no PlayerService instance, the recent row starts nothing.
        assertNull(list.tap(14))
        // With an instance present, the tap opens DetailActivity for the entry at audioIndex 1,
        // the second one saved; mInstance is cleared straight after so later taps see no service.
        PlayerService.mInstance = Robolectric.buildService(PlayerService::class.java).get()
        val recent = list.tap(14)!!
        PlayerService.mInstance = null
        assertEquals(DetailActivity::class.java.name, recent.component!!.className)
        // EXTRAS carries the chosen entry as JSON, and index 1 of the saved array is "A Job
        // Interview".
        assertEquals("A Job Interview", org.json.JSONObject(recent.getStringExtra("EXTRAS")!!).getString("title"))
    }

    @Test fun moreTaps() {
        val list = menu(1)
        // In this list the table index is the position plus 12: 1 gives 13, 2 gives 14, 3 gives 15
        // and 19 gives 31, with the activity depending on the row.
        list.tap(1)!!.opens(ItemActivity::class.java, 13)
        list.tap(2)!!.opens(MainActivity::class.java, 14)
        list.tap(3)!!.opens(ItemActivity::class.java, 15)
        list.tap(19)!!.opens(MainActivity::class.java, 31)
        // The last three rows start intents checked only by their data string: two store pages and
        // a mail address.
        assertEquals("https://play.google.com/store/apps/details?id=com.belbelio.edu.toeiclistening", list.tap(21)!!.dataString)
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio", list.tap(22)!!.dataString)
        assertEquals("mailto:feedback@sample-studio.example", list.tap(23)!!.dataString)
    }
}
