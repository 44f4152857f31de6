/*
 * Robolectric tests of the media library, run against a real ExoPlayer and a real DownloadManager
 * and cache kept in a temporary folder. Events enter through PlayerViewModel.onMediaEvent, pass to
 * PlaybackController, and reach the player, so each test checks the player's state after an event.
 * PlaybackController reports lesson transitions to a listener and fills in lesson details from
 * Pref's saved recent entry. Each test gets new instances from setUp, and tearDown releases them.
 */
package com.library.media

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.preferences.Pref
import com.google.gson.Gson
import com.library.media.common.PlayerEvent
import com.library.media.controller.DowloadController
import com.library.media.controller.PlaybackController
import com.library.media.ui.PlayerViewModel
import com.belbelio.edu.toeiclistening.idle
import java.io.File
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * In Kotlin the rule must be on the getter, because JUnit reads public rule fields or methods.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The cache and the download manager share this database, so it is closed last.
     */
    private val database = StandaloneDatabaseProvider(context)
    private lateinit var cache: SimpleCache
    private lateinit var downloadManager: DownloadManager
    private lateinit var downloads: DowloadController
    private lateinit var player: ExoPlayer
    private lateinit var controller: PlaybackController
    private lateinit var model: PlayerViewModel

    @Before
    fun setUp() {
        // SimpleCache refuses a folder that another live instance holds, so each test takes a new
        // folder, and tearDown releases the cache. NoOpCacheEvictor keeps downloaded data from
        // being evicted mid-test.
        cache = SimpleCache(tmp.newFolder(), NoOpCacheEvictor(), database)
        // file:// sources only, so nothing reaches the network; no network requirement either.
        downloadManager = DownloadManager(
            context, database, cache, DefaultDataSource.Factory(context), Executor(Runnable::run)
        )
        downloadManager.requirements = Requirements(0)
        downloads = DowloadController(context, downloadManager)
        // The increments MediaModule gives the app's player.
        player = ExoPlayer.Builder(context).setSeekBackIncrementMs(5000).setSeekForwardIncrementMs(10000).build()
        // The controller works on the very same player, so the assertions read the player
        // directly.
        controller = PlaybackController(context, player, downloads)
        model = PlayerViewModel(context, controller)
    }

    @After
    fun tearDown() {
        // Users are released before what they depend on: the player and the manager before the
        // cache, and the cache before the database.
        player.release()
        downloadManager.release()
        cache.release()
        database.close()
    }

    /**
     * The file is never written; the mediaId becomes the lesson id that the playlist and listener
     * report. Each call builds an equal MediaItem, so assertEquals compares by value.
     */
    private fun lesson(id: Int) = MediaItem.Builder()
        .setUri(Uri.fromFile(File(tmp.root, "$id.mp3")))
        .setMediaId("$id")
        .setMediaMetadata(MediaMetadata.Builder().setTitle("Lesson $id").build())
        .build()

    @Test
    fun autoStartPlaysAtOnceOtherwiseOnlyPrepares() {
        // Passing false prepares the item without playing it; a state other than IDLE shows that
        // prepare ran.
        controller.setMediaItem(lesson(1), false)
        assertEquals(lesson(1), player.currentMediaItem)
        assertFalse(player.playWhenReady)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)

        controller.playMediaItem(lesson(2), true)
        assertEquals(lesson(2), player.currentMediaItem)
        assertTrue(player.playWhenReady)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun playerEventsPauseSeekSpeedRepeatAndStop() {
        controller.playMediaItem(lesson(1), true)
        model.onMediaEvent(PlayerEvent.PlayPause)
        assertFalse(player.playWhenReady)
        // Seeking to 20000 ms, then Backward subtracts the 5000 ms increment (15000), and Forward
        // adds 10000 (25000).
        model.onMediaEvent(PlayerEvent.Seek(20_000))
        assertEquals(20_000L, player.currentPosition)
        model.onMediaEvent(PlayerEvent.Backward)
        assertEquals(15_000L, player.currentPosition)
        model.onMediaEvent(PlayerEvent.Forward)
        assertEquals(25_000L, player.currentPosition)
        model.onMediaEvent(PlayerEvent.Speed(1.5f))
        assertEquals(1.5f, player.playbackParameters.speed, 0f)
        // Repeat cycles from the default OFF to ONE, and then to ALL.
        model.onMediaEvent(PlayerEvent.Repeat)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        model.onMediaEvent(PlayerEvent.Repeat)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)

        // Stop clears the playlist as well as stopping, so no item remains.
        model.onMediaEvent(PlayerEvent.Stop)
        assertEquals(0, player.mediaItemCount)
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun playlistTransitionReportsTheLessonItem() {
        val reported = mutableListOf<Base>()
        // Every transition the controller reports is recorded in order.
        controller.setTransitionListener(object : PlaybackController.OnMediaItemTransition {
            override fun updateUiForPlayingMediaItem(item: Base) {
                reported += item
            }
        })
        controller.playMediaItem(lesson(1), false)
        // As LessonViewModel.playRadio does: the lesson is saved as recent, then played.
        val second = EntryItem(id = 2, title = "Lesson 2", question = "[7,8]", favorite = "1")
        // The recent entry is saved before lesson 2 plays, so the item reported for lesson 2 is
        // this EntryItem, including its question and favourite fields.
        Pref.saveRecent(context, Gson().toJson(second))
        controller.playMediaItem(lesson(2), false)
        assertEquals(listOf(1, 2), controller.getPlaylist().map { it.id })

        // Starting at lesson 2, SkipPrevious moves to 1 and SkipNext returns to 2. Added to the
        // two earlier plays, this gives the reports 1, 2, 1, 2.
        model.onMediaEvent(PlayerEvent.SkipPrevious)
        model.onMediaEvent(PlayerEvent.SkipNext)
        assertEquals(listOf(1, 2, 1, 2), reported.map { it.id })
        // Lesson 1's report takes its title from the media item's metadata.
        assertEquals("Lesson 1", reported[2].title)
        assertEquals(second, reported[3])

        // A single sound is not a playlist entry; a removed listener hears nothing.
        controller.setMediaItem(lesson(3), true)
        // setMediaItem added nothing to the list, and with the listener removed, playing lesson 1
        // adds no report either.
        controller.removeTransitionListener()
        controller.playMediaItem(lesson(1), true)
        assertEquals(4, reported.size)
    }

    @Test
    fun downloadLandsInCacheAndIsRemoved() {
        // The 4096 bytes form a fixed byte pattern, so the file is not empty.
        val file = tmp.newFile("audio.mp3").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val url = Uri.fromFile(file).toString()
        // The manager loads its index asynchronously, so the test waits for it before downloading.
        idle { downloadManager.isInitialized }

        downloads.download(url)
        idle { downloads.isDownloaded(url) }
        // The cache key is the URL string itself.
        assertTrue(url in cache.keys)

        downloads.remove(url)
        // Removal is also asynchronous, so the test waits until both the download record and the
        // cache key are gone.
        idle { !downloads.isDownloaded(url) && url !in cache.keys }
    }
}
