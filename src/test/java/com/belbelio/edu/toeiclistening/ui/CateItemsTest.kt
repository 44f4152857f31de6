/*
 * Exercises the view models, list adapter and helpers behind the category and items screens
 * against the real DAO and a real ExoPlayer, with no activity. One PlaybackController wraps the
 * player and a DowloadController, which wraps a DownloadManager over a SimpleCache in the cache
 * dir's "audios" folder. These are instance fields, so each test builds its own set, and tearDown
 * releases it. View models are read through shown, which waits with idle until rows or the
 * favourites-only flag arrive. Translation runs against a local TranslateServer whose address is
 * written into TranslateHelper.url and cleared at the end.
 */
package com.belbelio.edu.toeiclistening.ui

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.helper.TTSHelper
import com.belbelio.edu.toeiclistening.idle
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.BaseAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.cate.CateViewModel
import com.belbelio.edu.toeiclistening.ui.presenter.items.ItemsViewModel
import com.elearn.listening.speaking.helper.TranslateHelper
import com.elearn.listening.speaking.helper.TranslateServer
import com.library.media.controller.DowloadController
import com.library.media.controller.PlaybackController
import java.io.File
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The rules under the category and items screens: favourites, audio, download, speech, translation. */
@RunWith(RobolectricTestRunner::class)
class CateItemsTest {
    /**
     * Audio files are created here so each test gets fresh files, removed after it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val useCase = AppUseCase(AppRepositoryImpl(DAO(context)))
    private val database = StandaloneDatabaseProvider(context)
    private val cache = SimpleCache(File(context.cacheDir, "audios"), NoOpCacheEvictor(), database)
    /**
     * The direct executor runs download work on the calling thread, and Requirements(0) sets no
     * network or charging conditions, so a download can start at once under Robolectric.
     */
    private val downloadManager = DownloadManager(
        context, database, cache, DefaultDataSource.Factory(context), Executor(Runnable::run)
    ).apply { requirements = Requirements(0) }
    private val downloads = DowloadController(context, downloadManager)
    private val player = ExoPlayer.Builder(context).build()
    private val controller = PlaybackController(context, player, downloads)

    /**
     * The player goes first, then the manager, then the cache it writes to; a SimpleCache holds
     * its folder until released, so an unreleased cache would block the next test's cache on the
     * same folder.
     */
    @After
    fun tearDown() {
        player.release()
        downloadManager.release()
        cache.release()
    }

    /**
     * An entry naming only a table, the form loadData is given for a category here.
     */
    private fun entry(table: TABLE, id: Int = 0) = EntryItem(id, title = table.name, table = table)

    private fun ItemsViewModel.shown(): List<EntryItem> {
        // Waits on either condition because an empty favourites list is a valid result; every row
        // is cast to EntryItem, so a header row would throw.
        idle { state.value.isNotEmpty() || isFavorite.value }
        return state.value.map { it as EntryItem }
    }

    /**
     * The click callback is ignored; the adapter gets the shared download controller so a row's
     * download button goes through it.
     */
    private fun adapter(items: List<Base>) = BaseAdapter(downloads) { _, _ -> }.apply { addData(items) }

    private fun BaseAdapter.row(position: Int) =
        createViewHolder(FrameLayout(ContextThemeWrapper(context, R.style.AppTheme)), 0).also { bindViewHolder(it, position) }.binding

    /** The category list flips favourites in the table itself; a row that is not there changes nothing. */
    @Test
    fun categoryFavouriteIsKeptInTheTable() {
        val model = CateViewModel(context, useCase, controller)
        model.loadData(entry(TABLE.IDIOMS))
        val idioms = model.shown()
        // The idioms table holds four rows.
        assertEquals(4, idioms.size)
        // A flip in the table (updateFavorite) shows in the favourites-only list.
        assertEquals(1, model.onFavoriteItemClick(idioms[1]))
        // onActionButtonClick switches to favourites only, and the list drops to two once the
        // flipped row is read back.
        model.onActionButtonClick()
        idle { model.state.value.size == 2 }
        assertEquals(listOf("break the ice", "hit the books"), model.shown().map { it.title })
        // onFavoriteItemClick returns the count of rows it changed: id 99 is not in the table, so
        // 0.
        assertEquals(0, model.onFavoriteItemClick(EntryItem(99, title = "gone", favorite = "0", table = TABLE.IDIOMS)))
    }

    @Test
    fun tapPlaysTheAudio() {
        // A local file URI, so setting the media item needs no network.
        val word = EntryItem(1, title = "hello", audio = Uri.fromFile(tmp.newFile()).toString(), table = TABLE.MOST_WORD)
        ItemsViewModel(context, useCase, controller).onItemClick(word)
        assertEquals(Uri.parse(word.audio), player.currentMediaItem!!.localConfiguration!!.uri)
        // The tap both sets the item and asks the player to play (playWhenReady).
        assertTrue(player.playWhenReady)
    }

    @Test
    fun downloadButtonRequestsTheAudio() {
        // A non-empty file gives the download bytes to fetch.
        val file = tmp.newFile("hello.mp3").apply { writeBytes(ByteArray(1024)) }
        val url = Uri.fromFile(file).toString()
        val row = adapter(listOf(EntryItem(1, title = "hello", audio = url, table = TABLE.MOST_WORD))).row(0)
        // A row with audio shows both the speak and the translate button.
        assertTrue(row.buttonSpeak.isVisible && row.translateButton.isVisible)
        row.downloadButton.performClick()
        // The request id is the audio URL, which is why the index is looked up by url.
        idle { downloadManager.downloadIndex.getDownload(url) != null }
    }

    @Test
    fun speakReadsTheTitleAloud() {
        TTSHelper.speak("hello", context)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // onInit is called by hand; "hello" was requested before the engine was ready and is
        // spoken only after this, so TTSHelper holds the text until init.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("hello", tts.lastSpokenText)
        // The second call goes to the same engine, with no new init needed.
        TTSHelper.speak("thanks", context)
        assertEquals("thanks", tts.lastSpokenText)
    }

    @Test
    fun translationAsksForTheSetLanguageAndReportsFailure() {
        // Port 0 lets the system choose a free port, read back from server.address.
        val server = TranslateServer.start(0)
        TranslateHelper.url = "http://127.0.0.1:${server.address.port}/translate"
        // The reply "[fr] hello" shows the saved language went out with the request.
        Pref.saveTranslate(context, "fr")
        val results = mutableListOf<Pair<Boolean, String>>()
        TranslateHelper.translateText("hello", context) { ok, text -> results += ok to text }
        idle { results.isNotEmpty() }
        // With the server stopped, the second call fails and reports false through the same
        // callback.
        server.stop(0)
        TranslateHelper.translateText("hello", context) { ok, text -> results += ok to text }
        idle { results.size == 2 }
        assertEquals(true to "[fr] hello", results[0])
        assertFalse(results[1].first)
        // TranslateHelper.url is static; left set, it would point later tests at the stopped
        // server.
        TranslateHelper.url = null
    }
}
