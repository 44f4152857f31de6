/*
 * Covers PagerActivity for table indexes 1 to 4. The tests check which fragment each page uses,
 * the photograph page's image, answer check and transcript, a question page, and the player bar
 * driving PlayerService's MediaPlayer. setUp reports the device online and runs AsyncTasks inline.
 * It also registers the first page's audio as a 60 s clip, keeps every MediaPlayer the shadow
 * creates, and hands bindService a real PlayerService binder. tearDown stops playback and clears
 * the static instance, so neither leaks into the next test. The current page is found through the
 * fragment manager rather than by position.
 */
package com.belbelio.edu.toeiclistening.old

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.belbelio.edu.toeiclistening.PagerActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.online
import com.belbelio.edu.toeiclistening.fragment.PageFragment
import com.belbelio.edu.toeiclistening.fragment.PageOFragment
import com.belbelio.edu.toeiclistening.player.PlayerService
import com.bumptech.glide.request.SingleRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.util.DataSource

/** PagerActivity (tables 1-4): its pages and its player bar on PlayerService. */
@RunWith(RobolectricTestRunner::class)
class PagerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Audio of the first page. Its registered 60000 ms duration is what the player bar shows as
     * "01:00".
     */
    private val audio = "https://raw.githubusercontent.com/sample-dev/toeic/master/audios/p1_1.mp3"
    /**
     * Overwritten on each MediaPlayer creation, so after a page change it points to the new
     * player. Keep a copy to check the old one.
     */
    private var player: MediaPlayer? = null

    @Before fun setUp() {
        online()
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(60000, 0))
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val service = Robolectric.buildService(PlayerService::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(null))
    }

    @After fun tearDown() {
        // getInstance may be null when no test bound the service, hence the safe call.
        PlayerService.getInstance()?.stopMedia()
        PlayerService.mInstance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(index: Int): PagerActivity {
        val intent = Intent(app, PagerActivity::class.java).putExtra("TABLE_INDEX", index)
            .putExtra("EXTRAS", """{"id":1,"title":"Level 1"}""")
        // Every test opens level 1 through the same EXTRAS, whose title becomes the activity
        // title.
        return Robolectric.buildActivity(PagerActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun PagerActivity.pager() = findViewById<ViewPager>(R.id.viewpager)

    /**
     * FragmentPagerAdapter.getItem builds a new fragment each call. It is used only to check the
     * fragment class, not the page on screen.
     */
    private fun PagerActivity.firstPage() = (pager().adapter as FragmentPagerAdapter).getItem(0)

    /**
     * The resumed fragment whose user-visible hint is set is the page the pager shows. Its view
     * must already exist.
     */
    private fun PagerActivity.page() = supportFragmentManager.fragments.first { it.isResumed && it.userVisibleHint }.view!!

    @Test fun pageKindPerTable() {
        val photographs = start(1)
        assertEquals("Level 1", photographs.title)
        // Page titles read "position/total", so a two-page level gives "1/2" and "2/2".
        assertEquals(listOf("1/2", "2/2"), (0..1).map { photographs.pager().adapter!!.getPageTitle(it) })
        assertTrue(photographs.firstPage() is PageFragment)
        for (index in 2..4) assertTrue(start(index).firstPage() is PageOFragment)
    }

    @Test fun photographPage() {
        val page = start(1).page()
        val image = page.findViewById<ImageView>(R.id.fragment_imageView)
        // Glide keeps its SingleRequest as the ImageView tag. Reading the private model field
        // shows which URL was requested without any network.
        val model = SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(image.tag)
        assertEquals("https://github.com/sample-dev/toeic/blob/master/images/p1_1.jpg?raw=true", model)
        // Picking choice 2 and submitting leaves choice 1's text intact and turns the wrong pick
        // holo red.
        page.findViewById<RadioButton>(R.id.rb_radio2).performClick()
        page.findViewById<View>(R.id.btn_fragment_submit).performClick()
        assertEquals("A man is reading a map.", page.findViewById<RadioButton>(R.id.rb_radio1).text.toString())
        assertEquals(app.getColor(android.R.color.holo_red_dark), page.findViewById<RadioButton>(R.id.rb_radio2).currentTextColor)
        page.findViewById<View>(R.id.btn_fragment_showText).performClick()
        // The transcript button reveals text beginning with the lettered choice "(A)".
        assertTrue(page.findViewById<TextView>(R.id.tv_fragment_showText).text.startsWith("(A) A man is reading a map."))
    }

    @Test fun photographPageRebuiltTakesTheNewPick() {
        val pager = start(1)
        val fragment = pager.supportFragmentManager.fragments.first { it.isResumed && it.userVisibleHint }
        fragment.view!!.findViewById<RadioButton>(R.id.rb_radio2).performClick()
        // the pager detaches a page that leaves its offscreen limit and attaches it again on return
        pager.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        pager.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val page = fragment.view!!
        page.findViewById<RadioButton>(R.id.rb_radio3).performClick()
        page.findViewById<View>(R.id.btn_fragment_submit).performClick()
        val red = app.getColor(android.R.color.holo_red_dark)
        assertEquals(listOf(false, true), listOf(R.id.rb_radio2, R.id.rb_radio3).map { page.findViewById<RadioButton>(it).currentTextColor == red })
    }

    @Test fun questionPageHidesThenCompares() {
        val page = start(2).page()
        val list = page.findViewById<ExpandableListView>(android.R.id.list)
        val adapter = list.expandableListAdapter
        // The group header first shows only the question number. The full text appears after the
        // fab is pressed.
        assertEquals("1.", (adapter.getGroupView(0, true, null, list) as TextView).text.toString())
        val fab = page.findViewById<View>(R.id.fab)
        // The test never idles the looper inside this loop. It only sleeps until the page has
        // attached the fab's click listener.
        while (!fab.hasOnClickListeners()) Thread.sleep(10)
        // Picking an answer is what makes the fab visible. Pressing it then reveals the question
        // text in the header.
        adapter.getChildView(0, 0, false, null, list).performClick()
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        assertEquals("1. Where is the meeting?", (adapter.getGroupView(0, true, null, list) as TextView).text.toString())
    }

    @Test fun playerBarPlaysTheCurrentPage() {
        val pager = start(1)
        // Play prepares the current page's audio through the bound service. The 60000 ms duration
        // is shown as "01:00".
        pager.findViewById<View>(R.id.btn_player_play).performClick()
        idle()
        assertEquals(DataSource.toDataSource(audio), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertEquals("01:00", pager.findViewById<TextView>(R.id.txt_player_duration).text.toString())
        val start = shadowOf(player).currentPositionRaw
        for (button in listOf(R.id.btn_player_forward, R.id.btn_player_forward, R.id.btn_player_backward)) {
            Thread.sleep(250) // the service steps from the position it polls every 200 ms
            pager.findViewById<View>(button).performClick()
            idle()
        }
        // Two forwards and one backward leave a net move of 5000 ms from the starting position.
        assertTrue(shadowOf(player).currentPositionRaw - start in 5000..5100) // the clock moves a few ms
        val seekBar = pager.findViewById<SeekBar>(R.id.player_seekbar)
        // onProgressChanged with fromUser=true is treated as a seek, so 30000 moves playback to
        // about 30 s.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30000, true)
        idle()
        assertTrue(shadowOf(player).currentPositionRaw in 30000..30100)

        // Download enqueues a DownloadManager request for the current audio URL.
        pager.findViewById<View>(R.id.btn_player_download).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(audio, shadowOf(downloads.getRequest(0)).uri.toString())

        val playing = player
        // Two pages exist, so next lands on page 1, the last page, and hides the next button. The
        // previous player is released to END.
        pager.findViewById<View>(R.id.btn_player_next).performClick()
        idle()
        assertEquals(1, pager.pager().currentItem)
        assertEquals(View.GONE, pager.findViewById<View>(R.id.btn_player_next).visibility)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }

    @Test fun backTwiceLeavesAndStopsPlayback() {
        // The first back press keeps the screen open. The second finishes it and releases the
        // player to END.
        val pager = start(1)
        pager.findViewById<View>(R.id.btn_player_play).performClick()
        idle()
        pager.onBackPressed()
        assertTrue(!pager.isFinishing)
        pager.onBackPressed()
        assertTrue(pager.isFinishing)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
