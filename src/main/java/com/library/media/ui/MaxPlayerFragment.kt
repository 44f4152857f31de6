/*
 * Shows the full player and drives it through the app-wide PlayerViewModel. Each button only sends
 * a PlayerEvent to the view model and redraws nothing itself. While the view is at least STARTED,
 * the fragment collects the view model's visibility and PlayerState flows and redraws every
 * control from each new state. The seeking flag links the seek bar listener to the state
 * collector. While a drag is in progress, state updates leave the bar and progress label alone,
 * and the one Seek is sent on release.
 */
package com.library.media.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import com.library.media.R
import com.library.media.common.PlayerEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The full player: title, seek bar with progress and duration, play/pause, back 5 s / forward
 * 10 s, previous/next, repeat and speed.
 */
@AndroidEntryPoint(Fragment::class)
class MaxPlayerFragment : Hilt_MaxPlayerFragment() {

    @Inject
    lateinit var playerModel: PlayerViewModel

    /** True while the user drags the seek bar, so playback updates do not move it. */
    private var seeking = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_max_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: TextView = view.findViewById(R.id.textView_title)
        val progress: TextView = view.findViewById(R.id.txt_player_progress)
        val duration: TextView = view.findViewById(R.id.txt_player_duration)
        val seekBar: SeekBar = view.findViewById(R.id.seekBar)
        val playPause: ImageButton = view.findViewById(R.id.buttonPlayPause)
        val repeat: ImageButton = view.findViewById(R.id.buttonRepeat)
        val speed: Button = view.findViewById(R.id.buttonSpeed)

        // Each of these six buttons only forwards a fixed event, so one loop over id-to-event
        // pairs sets all their click listeners.
        mapOf(
            R.id.buttonPlayPause to PlayerEvent.PlayPause,
            R.id.buttonBackward to PlayerEvent.Backward,
            R.id.buttonForward to PlayerEvent.Forward,
            R.id.buttonSkipPrevious to PlayerEvent.SkipPrevious,
            R.id.buttonSkipNext to PlayerEvent.SkipNext,
            R.id.buttonRepeat to PlayerEvent.Repeat
        ).forEach { (id, event) ->
            view.findViewById<View>(id).setOnClickListener { playerModel.onMediaEvent(event) }
        }
        // speed_entries are the labels shown and speed_entryValues the parallel numbers, so the
        // index picked selects the value. For example, picking the third row sends values[2]
        // parsed as a Float.
        speed.setOnClickListener {
            val values = resources.getStringArray(R.array.speed_entryValues)
            AlertDialog.Builder(requireContext())
                .setItems(R.array.speed_entries) { _, which ->
                    playerModel.onMediaEvent(PlayerEvent.Speed(values[which].toFloat()))
                }
                .show()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                // Only drags by the user relabel here, because the state collector sets the label
                // itself for playback updates. Values are milliseconds: dragging to 75000 shows 75
                // s as "01:15".
                if (fromUser) progress.text = DateUtils.formatElapsedTime(value / DateUtils.SECOND_IN_MILLIS)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
            }

            // The Seek is sent only on release, so a drag makes one seek rather than one per step.
            override fun onStopTrackingTouch(bar: SeekBar) {
                // Clearing the flag first lets the next state update move the bar again.
                seeking = false
                playerModel.onMediaEvent(PlayerEvent.Seek(bar.progress.toLong()))
            }
        })

        // repeatOnLifecycle cancels both collections when the view falls below STARTED and
        // restarts them on return, so a hidden screen does no redrawing.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Visibility is collected in its own child coroutine, because collect never
                // returns and the state collection below would otherwise never start.
                launch { playerModel.visible.collect { view.isVisible = it } }
                playerModel.state.collect {
                    title.text = it.title
                    playPause.setImageResource(
                        if (it.isPlaying) R.drawable.ic_media_pause else R.drawable.ic_media_play
                    )
                    // REPEAT_MODE_OFF and any other value fall to the plain repeat icon, so the
                    // icon follows the OFF, ONE, ALL cycle of the Repeat event.
                    repeat.setImageResource(
                        when (it.repeatMode) {
                            Player.REPEAT_MODE_ONE -> R.drawable.ic_media_repeat_one
                            Player.REPEAT_MODE_ALL -> R.drawable.ic_media_repeat_on
                            else -> R.drawable.ic_media_repeat
                        }
                    )
                    speed.text = "${it.speed}x"
                    duration.text = DateUtils.formatElapsedTime(it.duration / DateUtils.SECOND_IN_MILLIS)
                    // The bar works in milliseconds like the state. A duration of 0 while unknown
                    // gives an empty bar.
                    seekBar.max = it.duration.toInt()
                    // While the user drags, playback updates would snap the thumb back to the
                    // playing position, so only the duration side is refreshed.
                    if (!seeking) {
                        seekBar.progress = it.position.toInt()
                        progress.text = DateUtils.formatElapsedTime(it.position / DateUtils.SECOND_IN_MILLIS)
                    }
                }
            }
        }
    }
}
