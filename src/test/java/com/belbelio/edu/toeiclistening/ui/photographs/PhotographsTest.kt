/*
 * Opens photographsTabs for level 1 of PHOTOGRAPHS through MainHost and checks the paged quiz: one
 * tab per photograph, each selected page loading its audio into the player, and the submit and
 * show-text buttons acting on the radio answers. page finds the current page through ViewPager2's
 * fragment tag, "f" plus the position, and radio takes answer buttons by order inside the page's
 * group. score reads the level back through a fresh AppUseCase, so it checks what was stored
 * rather than what a screen shows.
 */
package com.belbelio.edu.toeiclistening.ui.photographs

import android.net.ConnectivityManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.idle
import com.belbelio.edu.toeiclistening.ui.MainHost
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The photograph pages of a level, hosted in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class PhotographsTest {
    @get:Rule
    val host = MainHost()

    private val level = EntryItem(1, title = "Photographs 1", table = TABLE.PHOTOGRAPHS)
    private val pager get() = host.screen.requireView().findViewById<ViewPager2>(R.id.view_pager)
    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
     * position.
     */
    private val page get() = host.screen.childFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
    private fun radio(n: Int) = page.findViewById<RadioGroup>(R.id.photographs_radioGroup).getChildAt(n) as RadioButton

    @Before
    fun open() = host.open(R.id.photographsTabs, level)

    private fun playing(title: String): String {
        // Waits until the player's item carries the given title, then returns its URI.
        idle { host.player.currentMediaItem?.mediaMetadata?.title == title }
        return host.player.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    private fun score() = runBlocking {
        // last() waits for the flow to finish and takes its final value; the level row's desc
        // holds the stored score text.
        AppUseCase(AppRepositoryImpl(DAO(host.activity))).getMainItems(level, false).last().data!![0].let { (it as EntryItem).desc }
    }

    private fun click(id: Int) = page.findViewById<View>(id).performClick()

    @Test
    fun onePagePerPhotographAndSelectingAPagePlaysItsAudio() {
        val tabs = host.screen.requireView().findViewById<TabLayout>(R.id.tabs)
        // Two photographs, tabs numbered from 1.
        assertEquals(listOf("1", "2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals("https://raw.githubusercontent.com/sample-dev/toeic/master/audios/p1_1.mp3", playing("1/10"))
        // Changing page switches the audio to that photograph's file.
        pager.currentItem = 1
        assertEquals("https://raw.githubusercontent.com/sample-dev/toeic/master/audios/p1_2.mp3", playing("2/10"))
    }

    @Test
    fun offlineSelectingAPageShowsTheNoConnectionMessage() {
        val connectivity = host.activity.getSystemService(ConnectivityManager::class.java)
        // Together these leave the app with no active network.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pager.currentItem = 1
        // Selecting a page offline shows the toast instead of playing.
        idle { ShadowToast.getTextOfLatestToast() == "No network connection" }
    }

    @Test
    fun submittingARightPickColoursItAndMarksItPassed() {
        radio(0).performClick()
        click(R.id.btn_photographs_submit)
        // A right pick takes the app colour, the option texts are filled in, every option and
        // submit are disabled so the answer counts once, and the stored score becomes 1 of 10.
        assertEquals(host.activity.getColor(R.color.appColor), radio(0).currentTextColor)
        assertEquals("(A): A man is reading a map.", radio(0).text)
        assertEquals("(D): A man is cooking.", radio(3).text)
        assertFalse((0..3).any { radio(it).isEnabled } || page.findViewById<View>(R.id.btn_photographs_submit).isEnabled)
        assertEquals("Scores: 1/10", score())
    }

    @Test
    fun submittingAWrongPickColoursItWrong() {
        radio(1).performClick()
        click(R.id.btn_photographs_submit)
        // A wrong pick turns red and the stored score stays at 0.
        assertEquals(host.activity.getColor(android.R.color.holo_red_dark), radio(1).currentTextColor)
        assertEquals("Scores: 0/10", score())
    }

    @Test
    fun showTextRevealsTheTranscript() {
        // Show text stays disabled until an option is picked.
        assertFalse(page.findViewById<View>(R.id.btn_photographs_showText).isEnabled)
        radio(2).performClick()
        click(R.id.btn_photographs_showText)
        val text = page.findViewById<TextView>(R.id.tv_photographs_showText)
        assertEquals(View.VISIBLE, text.visibility)
        // The transcript lists all four options on one line.
        assertEquals("(A) A man is reading a map. (B) A man is driving a car. (C) A man is painting a wall. (D) A man is cooking.", text.text)
    }
}
