package com.library.media.common

/**
 * What the player buttons and the screens ask of the player.
 */
sealed class PlayerEvent {
    object Stop : PlayerEvent()
    object PlayPause : PlayerEvent()
    object Backward : PlayerEvent()
    object Forward : PlayerEvent()
    object SkipNext : PlayerEvent()
    object SkipPrevious : PlayerEvent()
    object Repeat : PlayerEvent()
    data class Speed(val value: Float) : PlayerEvent()
    data class Seek(val position: Long) : PlayerEvent()
}
