package com.library.media.common

import androidx.media3.common.Player

/**
 * What the player fragments show. Times are in milliseconds; duration is 0 while unknown.
 * isPlaying is true while playback runs or is about to (the play/pause button shows pause).
 */
data class PlayerState(
    val title: String = "",
    val isPlaying: Boolean = false,
    val position: Long = 0,
    val duration: Long = 0,
    val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val speed: Float = 1f
)
