package com.library.media.controller

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.preferences.Pref
import com.google.gson.Gson
import com.library.media.common.PlayerEvent
import com.library.media.common.PlayerState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the shared ExoPlayer. Lessons (playMediaItem) form the playlist; single sounds
 * (setMediaItem) replace the player's queue but stay out of the playlist. Call on the main thread.
 */
@OptIn(UnstableApi::class)
class PlaybackController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val player: ExoPlayer,
    private val downloadHandler: DowloadController
) {

    interface OnMediaItemTransition {
        fun updateUiForPlayingMediaItem(item: Base)
    }

    private var transitionListener: OnMediaItemTransition? = null
    private val playlist = mutableListOf<Pair<MediaItem, Base>>()
    private val scope = MainScope()
    private var ticker: Job? = null

    private val _state = MutableStateFlow(PlayerState())
    val state: StateFlow<PlayerState> = _state

    init {
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                playlist.firstOrNull { it.first == mediaItem }
                    ?.let { transitionListener?.updateUiForPlayingMediaItem(it.second) }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The position moves on its own only while playing, so only then is it polled.
                ticker?.cancel()
                if (isPlaying) ticker = scope.launch {
                    while (true) {
                        updateState()
                        delay(500)
                    }
                }
            }

            override fun onEvents(player: Player, events: Player.Events) = updateState()
        })
    }

    fun setTransitionListener(l: OnMediaItemTransition) {
        transitionListener = l
    }

    fun removeTransitionListener() {
        transitionListener = null
    }

    fun getPlaylist(): List<Base> = playlist.map { it.second }

    /**
     * Plays a lesson within the playlist: an unknown media id is appended, and the player's queue
     * becomes the playlist at that lesson. A lesson that is already current is left as it is.
     */
    fun playMediaItem(item: MediaItem, autoStart: Boolean) {
        var index = playlist.indexOfFirst { it.first.mediaId == item.mediaId }
        if (index < 0) {
            playlist.add(item to toBase(item))
            index = playlist.lastIndex
        }
        if (player.currentMediaItem != playlist[index].first || player.mediaItemCount != playlist.size) {
            player.setMediaItems(playlist.map { it.first }, index, 0L)
            player.playWhenReady = autoStart
        }
        player.prepare()
        if (Pref.isDownloadAuto(context)) {
            item.localConfiguration?.let { downloadHandler.download(it.uri.toString()) }
        }
    }

    /**
     * Plays a single sound (a question, a photograph, a pronunciation) in place of the queue.
     */
    fun setMediaItem(item: MediaItem, autoStart: Boolean) {
        player.setMediaItem(item)
        player.prepare()
        player.playWhenReady = autoStart
    }

    fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            PlayerEvent.Stop -> {
                player.stop()
                player.clearMediaItems()
            }
            PlayerEvent.PlayPause -> Util.handlePlayPauseButtonAction(player)
            PlayerEvent.Backward -> player.seekBack()
            PlayerEvent.Forward -> player.seekForward()
            PlayerEvent.SkipNext -> player.seekToNextMediaItem()
            PlayerEvent.SkipPrevious -> player.seekToPreviousMediaItem()
            // OFF -> ONE -> ALL -> OFF
            PlayerEvent.Repeat -> player.repeatMode = (player.repeatMode + 1) % 3
            is PlayerEvent.Speed -> player.setPlaybackSpeed(event.value)
            is PlayerEvent.Seek -> player.seekTo(event.position)
        }
    }

    /**
     * LessonViewModel saves the lesson as recent just before it calls playMediaItem, so the saved
     * EntryItem (with its favorite flag and question ids) is the playlist entry when its id matches.
     */
    private fun toBase(item: MediaItem): Base =
        Gson().fromJson(Pref.getRecent(context), EntryItem::class.java)
            ?.takeIf { it.id.toString() == item.mediaId }
            ?: EntryItem(
                id = item.mediaId.toIntOrNull() ?: 0,
                title = item.mediaMetadata.title?.toString() ?: "",
                audio = item.localConfiguration?.uri?.toString()
            )

    private fun updateState() {
        _state.value = PlayerState(
            title = player.currentMediaItem?.mediaMetadata?.title?.toString() ?: "",
            isPlaying = !Util.shouldShowPlayButton(player),
            position = player.currentPosition,
            duration = player.duration.coerceAtLeast(0),
            repeatMode = player.repeatMode,
            speed = player.playbackParameters.speed
        )
    }
}
