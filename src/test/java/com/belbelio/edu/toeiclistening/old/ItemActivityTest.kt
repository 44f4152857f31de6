/*
 * Drives ItemActivity under Robolectric against the packaged database. It checks the rows shown
 * for several table indexes, live search, the favourites filter, tap-to-play and tap-to-speak, the
 * ad banner and binding to PlayerService. Each test opens the screen through start, which passes
 * TABLE_INDEX and EXTRAS and then drains the main looper. Before any activity starts, the two
 * @Before methods make AsyncTask work run inline and report an internet-capable network. The final
 * test calls DatabaseIO directly to pin down which rows each index, key and favourite flag
 * returns.
 */
package com.belbelio.edu.toeiclistening.old

import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.support.v7.view.menu.MenuBuilder
import android.support.v7.widget.SearchView
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.belbelio.edu.toeiclistening.ItemActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.adapter.ItemAdapter
import com.belbelio.edu.toeiclistening.common.Config
import com.belbelio.edu.toeiclistening.database.DatabaseIO
import com.belbelio.edu.toeiclistening.player.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/** ItemActivity started as TabFragment and the older list screen start it, on the packaged database. */
@RunWith(RobolectricTestRunner::class)
class ItemActivityTest {
    /**
     * Application context shared by the helpers for building intents, reaching system services and
     * writing default preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs each AsyncTask on the calling thread, so background loads finish inside setup(). The
     * following idle() then delivers whatever they posted back to the main looper.
     */
    @Before fun runTasksAtOnce() = ShadowPausedAsyncTask.overrideExecutor { it.run() }

    @Before fun online() {
        // Gives the active network the INTERNET capability, so code that queries
        // ConnectivityManager sees a connected device rather than taking an offline path.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
    }

    /**
     * extras defaults to null, so the EXTRAS key is still put but holds no string. setup() carries
     * the activity through create, start, postCreate, resume and visible before the looper is
     * drained.
     */
    private fun start(index: Int, extras: String? = null): ItemActivity {
        val intent = Intent(app, ItemActivity::class.java).putExtra("TABLE_INDEX", index).putExtra("EXTRAS", extras)
        return Robolectric.buildActivity(ItemActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ItemActivity.list() = findViewById<ListView>(android.R.id.list)

    /**
     * Reads every adapter row's "title" through getItem. The !! makes the test fail at once if the
     * adapter yields a null row.
     */
    private fun ItemActivity.titles() = (list().adapter as ItemAdapter).let { a -> (0 until a.count).map { a.getItem(it)!!.getString("title") } }

    /**
     * Index 13 lists both phrases. Index 16 with a category JSON must take the category title as
     * the activity title and list only that category's items.
     */
    @Test fun wordListAndCategory() {
        assertEquals(listOf("How are you?", "See you later."), start(13).titles())
        val category = start(16, """{"id":"1","title":"Travel"}""")
        assertEquals("Travel", category.title)
        assertEquals(listOf("ticket"), category.titles())
    }

    @Test fun liveSearch() {
        val activity = start(13)
        // The menu is inflated into a standalone MenuBuilder to reach the SearchView. The query is
        // set with submit=false, so filtering must happen on text change. "LATER" matching "See
        // you later." shows that the filter ignores case.
        val menu = MenuBuilder(activity).also { activity.onCreateOptionsMenu(it) }
        (menu.findItem(R.id.menu_search).actionView as SearchView).setQuery("LATER", false)
        assertEquals(listOf("See you later."), activity.titles())
    }

    @Test fun favouritesOnlyButton() {
        val activity = start(13)
        // The fab switches the list to favourites only. The reload is posted, so the looper is
        // drained before the rows are read.
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        assertEquals(listOf("How are you?"), activity.titles())
    }

    @Test fun tapPlaysTheRowsAudio() {
        val url = "https://raw.githubusercontent.com/sample-dev/enspeak/master/phrases/see_you.mp3"
        // Registers a 1000 ms clip with no preparation delay so the shadow player can prepare this
        // URL. The create listener keeps the MediaPlayer the screen builds, so its data source and
        // state can be checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val activity = start(13)
        // Row 1 is "See you later.", so the tap must load that row's URL and reach STARTED.
        shadowOf(activity.list()).performItemClick(1)
        idle()
        assertEquals(DataSource.toDataSource(url), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test fun tapSpeaksTheTitle() {
        // With index 19, a tap goes through TextToSpeech. The shadow never calls onInit by itself,
        // so the test fires SUCCESS and then expects the first row's text to have been spoken.
        val activity = start(19, """{"id":"1","title":"Greetings"}""")
        shadowOf(activity.list()).performItemClick(0)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Nice to meet you.", tts.lastSpokenText)
    }

    @Test fun facebookBannerPlace() {
        val ads = start(13).findViewById<LinearLayout>(R.id.adsView)
        // The banner holder is visible by default, and its first child is the ads library's
        // AdView.
        assertEquals(View.VISIBLE, ads.visibility)
        assertEquals(com.facebook.ads.AdView::class.java, ads.getChildAt(0).javaClass)
        // Storing true under Config.ITEM_SKU makes a freshly started screen leave adsView with no
        // children.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Config.ITEM_SKU, true).commit()
        assertEquals(0, start(13).findViewById<LinearLayout>(R.id.adsView).childCount)
    }

    @Test fun screenBindsPlayerService() {
        val service = Robolectric.buildService(PlayerService::class.java).get()
        // Registers the built service's binder for PlayerService's ComponentName, so the screen's
        // bindService connects to that exact instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(null))
        start(13)
        assertSame(service, PlayerService.getInstance())
        // mInstance is static and would otherwise carry this service into later tests.
        PlayerService.mInstance = null
    }

    @Test fun databaseIndexMap() {
        val db = DatabaseIO.database(app)
        // Maps each getItems row to its title, for a given table index, key and favourite flag.
        fun titles(index: Int, key: String, favorite: Boolean = false) = db.getItems(index, key, favorite).map { it.getString("title") }
        assertEquals(listOf("hello", "thanks"), titles(15, "999"))
        assertEquals(listOf("A one-way ticket, please."), titles(14, "1"))
        assertEquals(listOf("cost an arm and a leg", "break the bank"), titles(23, "Money"))
        assertEquals(listOf("break the ice"), titles(18, "999", true))
        // A favourite-only query with no matches returns an empty list rather than failing.
        assertEquals(emptyList<String>(), titles(20, "999", true))
        // Index 11 rows carry audio and image keys besides title.
        val sound = db.getItems(11, "Vowels", false)[0]
        assertEquals("https://raw.githubusercontent.com/sample-dev/pronunciation/master/long_i.mp3", sound.getString("audio"))
        assertEquals("long_vowels1", sound.getString("image"))
    }
}
