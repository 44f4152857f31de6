/*
 * Checks the pronunciation list and a sound's detail screen through MainHost. The list is a
 * RecyclerView of sections, each row a title over a ChipGroup of sound chips; sections reads every
 * row into a map from title to its chips. A chip's close icon plays the sound while its body
 * navigates to the detail, whose first row is a header and whose later rows are word chips. played
 * waits for the player's current title and checks playback was asked for before returning the URI.
 */
package com.belbelio.edu.toeiclistening.ui.pronounce

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.idle
import com.belbelio.edu.toeiclistening.ui.MainHost
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sounds screen and a sound's detail, hosted in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class PronounceTest {
    @get:Rule
    val host = MainHost()

    private val list get() = host.screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Throws for a position that has no view holder, so every position read must be laid out.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Section title to its chips, as shown. */
    private fun sections() = (0 until list.adapter!!.itemCount).associate { position ->
        val chips = row(position).findViewById<ChipGroup>(R.id.predicate_layout)
        row(position).findViewById<TextView>(R.id.sectionTextView).text.toString() to
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
    }

    /** Waits until the player has the sound titled [title]; gives its URL. */
    private fun played(title: String): String {
        val player = host.player
        idle { player.currentMediaItem?.mediaMetadata?.title == title }
        // playWhenReady shows the tap asked for playback, not just loaded the item.
        assertTrue(player.playWhenReady)
        return player.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    @Test
    fun sectionsAndChipsFromTheDatabase() {
        host.open(R.id.pronunciationFragment)
        assertEquals(mapOf("Vowels" to listOf("/iː/", "/ɪ/"), "Consonants" to listOf("/p/", "/b/")),
            sections().mapValues { (_, chips) -> chips.map { it.text.toString() } })
    }

    @Test
    fun aChipsSpeakerPlaysTheSound() {
        host.open(R.id.pronunciationFragment)
        // The close icon acts as a speaker: it plays "/b/" and leaves the destination unchanged.
        sections().getValue("Consonants")[1].performCloseIconClick()
        assertEquals("https://raw.githubusercontent.com/sample-dev/pronunciation/master/b.mp3", played("/b/"))
        assertEquals(R.id.pronunciationFragment, host.nav.currentDestination!!.id)
    }

    @Test
    fun aChipsTextOpensTheDetailWithHeaderAndWords() {
        host.open(R.id.pronunciationFragment)
        // Tapping the chip body navigates to the detail and shows the player bar
        // (playerModel.visible).
        sections().getValue("Vowels")[0].performClick()
        idle()
        assertEquals(R.id.pronunciationDetailFragment, host.nav.currentDestination!!.id)
        assertTrue(host.activity.playerModel.visible.value)
        val header = row(0)
        // The header image is matched by resource id to the sound's illustration.
        assertEquals(R.drawable.long_vowels1,
            shadowOf(header.findViewById<ImageView>(R.id.illustrationImageView).drawable).createdFromResId)
        assertEquals("Long vowel /iː/", header.findViewById<TextView>(R.id.titleTextView).text)
        assertEquals("Spread the lips, as in see.", header.findViewById<TextView>(R.id.descriptionTextView).text.trim())
        // Rows 1 and 2 are the sound's words, each row a Chip itself.
        assertEquals(listOf("see", "tree"), (1..2).map { (row(it) as Chip).text.toString() })
    }

    @Test
    fun aWordAndTheListenButtonPlay() {
        host.open(R.id.pronunciationFragment)
        sections().getValue("Vowels")[0].performClick()
        idle()
        // Tapping word row 2 plays that word; the header's listen button then plays the sound
        // itself.
        row(2).performClick()
        assertEquals("https://raw.githubusercontent.com/sample-dev/pronunciation/master/tree.mp3", played("tree"))
        row(0).findViewById<View>(R.id.buttonSpeak).performClick()
        assertEquals("https://raw.githubusercontent.com/sample-dev/pronunciation/master/long_i.mp3", played("/iː/"))
    }

    @Test
    fun theVideoButtonOpensTheVideoLink() {
        // Opens the detail directly with an item carrying a video link; the header's video button
        // starts an ACTION_VIEW intent for it.
        host.open(R.id.pronunciationDetailFragment, EntryItem(1, title = "/iː/", image = "long_vowels1",
            video = "https://video.example/iy", table = TABLE.PRONUNCIATION_DETAIL))
        row(0).findViewById<View>(R.id.buttonOpenVideo).performClick()
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://video.example/iy"), intent.data)
    }
}
