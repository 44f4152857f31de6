package com.library.media.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import com.library.media.common.PlayerEvent
import com.library.media.common.PlayerState
import com.library.media.controller.PlaybackController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One instance for the whole app (MediaModule), shared by both player fragments and the screens
 * that show, hide or stop the player.
 */
class PlayerViewModel(
    context: Context,
    private val playbackController: PlaybackController
) : ViewModel() {

    private val _visible = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = _visible

    val state: StateFlow<PlayerState> = playbackController.state

    fun setVisibility(visible: Boolean) {
        _visible.value = visible
    }

    fun onMediaEvent(event: PlayerEvent) = playbackController.onPlayerEvent(event)
}
