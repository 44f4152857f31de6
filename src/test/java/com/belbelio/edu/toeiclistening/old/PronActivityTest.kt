/*
 * Checks PronActivity's sectioned list of sound chips and PronDeActivity's detail screen built
 * from one JSON entry. It also checks which clip the shared player starts for each tap. setUp
 * reports the device online and runs AsyncTasks inline. It registers three clips at 2000 ms each
 * so the shadow can prepare them, and keeps the last created MediaPlayer. clip builds the expected
 * DataSource from host and a name. playing drains the looper, asserts STARTED and returns what is
 * loaded. Further tests cover the pause toggle, the detail launch extras, the speed dialog and a
 * speed picked before the entry loads.
 */
package com.belbelio.edu.toeiclistening.old

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.support.v7.view.menu.MenuBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import com.belbelio.edu.toeiclistening.PronActivity
import com.belbelio.edu.toeiclistening.PronDeActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.online
import com.belbelio.edu.toeiclistening.views.PredicateLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.util.DataSource

/** PronActivity and PronDeActivity on the packaged database; clips play through ProPlayer. */
@RunWith(RobolectricTestRunner::class)
class PronActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Clip URLs are host plus name plus ".mp3". The fixture's audio field uses the same prefix.
     */
    private val host = "https://raw.githubusercontent.com/sample-dev/pronunciation/master/"
    /**
     * Replaced on each MediaPlayer creation, so it always names the most recent player.
     */
    private var player: MediaPlayer? = null

    @Before fun setUp() {
        online()
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        for (clip in listOf("short_i", "see", "tree"))
            ShadowMediaPlayer.addMediaInfo(clip(clip), ShadowMediaPlayer.MediaInfo(2000, 0))
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clip(name: String) = DataSource.toDataSource("$host$name.mp3")

    /** The clip now playing, once prepared. */
    private fun playing(): DataSource {
        // Preparing and starting are posted to the main looper, so they run only here.
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        return shadowOf(player).dataSource
    }

    /**
     * Builds a fresh row with no convertView. The row is not attached to the list, but its click
     * listeners still work.
     */
    private fun ListView.row(position: Int) = adapter.getView(position, null, this)

    @Test fun sectionsOfSoundChips() {
        val pron = Robolectric.buildActivity(PronActivity::class.java).setup().get().also { idle() }
        val list = pron.findViewById<ListView>(android.R.id.list)
        // Each adapter position is a whole section: a title plus a PredicateLayout of chips.
        val sections = (0 until list.adapter.count).map { list.row(it) }
        assertEquals(listOf("Vowels", "Consonants"), sections.map { it.findViewById<TextView>(R.id.list_item_section_text).text.toString() })
        val chips = sections[0].findViewById<PredicateLayout>(R.id.predicate_layout)
        assertEquals(listOf("/iː/", "/ɪ/"), (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        // The speak icon of chip 1 plays short_i. The seek bar's max then equals the clip's 2000
        // ms duration.
        chips.getChildAt(1).findViewById<View>(R.id.speak).performClick()
        assertEquals(clip("short_i"), playing())
        assertEquals(2000, pron.findViewById<SeekBar>(R.id.seekbar).max)
        // With a clip playing, the play button toggles it to PAUSED.
        pron.findViewById<View>(R.id.btn_player_play).performClick()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)

        // Tapping a chip's title opens PronDeActivity, passing the sound's JSON (image included)
        // as EXTRAS.
        chips.getChildAt(0).findViewById<View>(R.id.title).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PronDeActivity::class.java.name, detail.component!!.className)
        assertEquals("long_vowels1", JSONObject(detail.getStringExtra("EXTRAS")!!).getString("image"))
    }

    /**
     * The desc field holds HTML. The detail screen must show it as plain text, "As in see.".
     */
    private val sound = """{"id":"1","title":"/iː/","content":"Long vowel /iː/","desc":"<p>As in <b>see</b>.</p>",
        "image":"long_vowels1","audio":"${host}long_i.mp3"}"""

    @Test fun soundDetail() {
        val intent = Intent(app, PronDeActivity::class.java).putExtra("EXTRAS", sound)
        val detail = Robolectric.buildActivity(PronDeActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("/iː/", detail.title)
        assertEquals("Long vowel /iː/", detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("As in see.", detail.findViewById<TextView>(R.id.stitle).text.toString().trim())
        // getIdentifier returns 0 when no drawable has that name. In that case the
        // ic_question_mark fallback is expected.
        val mouth = app.resources.getIdentifier("long_vowels1", "drawable", app.packageName)
        val image = shadowOf(detail.findViewById<ImageView>(R.id.illustration).drawable).createdFromResId
        assertEquals(if (mouth != 0) mouth else R.drawable.ic_question_mark, image)

        val list = detail.findViewById<ListView>(android.R.id.list)
        // Rows are read from position 1, so positions 1, 2 and 3 hold the sound and its two
        // example words.
        val rows = (1 until list.adapter.count).map { list.row(it) }
        assertEquals(listOf("/iː/", "see", "tree"), rows.map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        // List position 3 is "tree". rows[1] is position 2, "see", tapped through its own speak
        // icon.
        shadowOf(list).performItemClick(3)
        assertEquals(clip("tree"), playing())
        rows[1].findViewById<View>(R.id.speak).performClick()
        assertEquals(clip("see"), playing())

        // Sends a synthetic menu item with the speed id to open the speed dialog. Its fifth entry
        // is "1.5x".
        detail.onOptionsItemSelected(MenuBuilder(detail).add(0, R.id.menu_speed_player, 0, ""))
        val speeds = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView
        assertEquals("1.5x", speeds.adapter.getItem(4))
        // Choosing a speed keeps the current clip STARTED.
        shadowOf(speeds).performItemClick(4)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)

        val ads = detail.findViewById<LinearLayout>(R.id.adsView)
        assertEquals(com.facebook.ads.AdView::class.java, (ads as ViewGroup).getChildAt(0).javaClass)
    }

    @Test fun speedPickedBeforeTheEntryLoads() {
        // Swaps in an executor that drops tasks, so the entry never loads and no player exists
        // yet.
        ShadowPausedAsyncTask.overrideExecutor { } // the load has not run yet
        val intent = Intent(app, PronDeActivity::class.java).putExtra("EXTRAS", sound)
        val detail = Robolectric.buildActivity(PronDeActivity::class.java, intent).setup().get()
        detail.onOptionsItemSelected(MenuBuilder(detail).add(0, R.id.menu_speed_player, 0, ""))
        val speeds = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(speeds.listView).performItemClick(4)
        // Even without a loaded entry, picking a speed must close the dialog.
        assertFalse(speeds.isShowing)
    }
}
