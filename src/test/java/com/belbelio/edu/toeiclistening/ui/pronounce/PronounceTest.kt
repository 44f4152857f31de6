package com.belbelio.edu.toeiclistening.ui.pronounce

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.EntryItem
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.PronounceAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.PronounceDetailAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.pronounce.PronounceViewModel
import com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail.PronounceDetailViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.library.media.di.MediaModule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sounds screen and a sound's detail, through their view models and adapters. */
@RunWith(RobolectricTestRunner::class)
class PronounceTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)
    private val useCase = AppUseCase(AppRepositoryImpl(DAO(activity.application)))
    private val media = MediaModule()
    private val cache = media.provideDownloadCache(activity.application)
    private val player = media.providePlayer(activity.application, cache)
    private val downloads = media.provideDownloadManager(activity.application, cache)
    private val controller = media.provideMediaServiceHandler(
        activity.application, player, media.provideDownloadHandler(activity.application, downloads)
    )
    private val sounds = PronounceViewModel(useCase, controller).state.value
        .entries.associate { (section, sounds) -> section.title to sounds.map { it as EntryItem } }
    private val iy = sounds.getValue("Vowels")[0]

    /** Robolectric's default network has no capabilities: give it internet. */
    @Before
    fun online() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        player.release()
        downloads.release()
        cache.release()
    }

    private fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.row(position: Int): View =
        createViewHolder(FrameLayout(context), getItemViewType(position))
            .also { onBindViewHolder(it, position) }.itemView

    private fun playing() = player.currentMediaItem!!.let {
        listOf(it.localConfiguration!!.uri.toString(), it.mediaId, it.mediaMetadata.title.toString())
    }

    @Test
    fun sectionsAndChipsFromTheDatabase() {
        val opened = mutableListOf<EntryItem>()
        val spoken = mutableListOf<EntryItem>()
        val adapter = PronounceAdapter({ spoken += it }, { opened += it })
        adapter.submitData(PronounceViewModel(useCase, controller).state.value)
        val shown = (0 until adapter.itemCount).associate { position ->
            val row = adapter.row(position)
            val chips = row.findViewById<ChipGroup>(R.id.predicate_layout)
            row.findViewById<TextView>(R.id.sectionTextView).text.toString() to
                (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
        }
        assertEquals(mapOf("Vowels" to listOf("/iː/", "/ɪ/"), "Consonants" to listOf("/p/", "/b/")),
            shown.mapValues { (_, chips) -> chips.map { it.text.toString() } })

        shown.getValue("Vowels")[0].performClick()
        shown.getValue("Consonants")[1].performCloseIconClick()
        assertEquals(listOf(iy), opened)
        assertEquals(listOf(sounds.getValue("Consonants")[1]), spoken)
    }

    @Test
    fun speakReachesThePlayerWithTheSoundsMediaItem() {
        PronounceViewModel(useCase, controller).speakPronunciationItem(iy)
        assertEquals(listOf("https://raw.githubusercontent.com/sample-dev/pronunciation/master/long_i.mp3", "1", "/iː/"), playing())
        assertTrue(player.playWhenReady)
    }

    @Test
    fun detailHeaderAndWordsAndAWordPlays() {
        val model = PronounceDetailViewModel(activity.application, useCase, controller)
        model.getPronunciationItems(iy)
        val adapter = PronounceDetailAdapter(iy, model::speakPronunciationItem)
        adapter.submitData(model.state.value)
        val header = adapter.row(0)
        assertEquals(R.drawable.long_vowels1,
            shadowOf(header.findViewById<ImageView>(R.id.illustrationImageView).drawable).createdFromResId)
        assertEquals("Long vowel /iː/", header.findViewById<TextView>(R.id.titleTextView).text)
        assertEquals("Spread the lips, as in see.", header.findViewById<TextView>(R.id.descriptionTextView).text.trim())
        assertEquals(listOf("see", "tree"), (1..2).map { (adapter.row(it) as Chip).text.toString() })

        adapter.row(2).performClick()
        assertEquals(listOf("https://raw.githubusercontent.com/sample-dev/pronunciation/master/tree.mp3", "2", "tree"), playing())
        header.findViewById<View>(R.id.buttonSpeak).performClick()
        assertEquals("/iː/", playing()[2])
    }

    @Test
    fun theVideoButtonOpensTheVideoLink() {
        val header = PronounceDetailAdapter(iy.copy(video = "https://video.example/iy"), {}).row(0)
        header.findViewById<View>(R.id.buttonOpenVideo).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://video.example/iy"), intent.data)
    }
}
