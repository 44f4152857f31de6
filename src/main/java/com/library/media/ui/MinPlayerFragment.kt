/*
 * Shows the compact player bar from the same app-wide PlayerViewModel as the full player. Its only
 * control sends PlayPause. While the view is at least STARTED, the fragment collects the
 * visibility flow to show or hide the whole bar, and the state flow to redraw the title, the
 * play/pause icon and the progress. It has no seek bar, so unlike the full player it needs no drag
 * guard and copies every position straight into the progress bar.
 */
package com.library.media.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.library.media.R
import com.library.media.common.PlayerEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The mini player: title, play/pause and progress. The root view takes no click listener here,
 * because the host activity sets its own on it (a tap opens the recent lesson).
 */
@AndroidEntryPoint(Fragment::class)
class MinPlayerFragment : Hilt_MinPlayerFragment() {

    @Inject
    lateinit var playerModel: PlayerViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_min_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: TextView = view.findViewById(R.id.textView_title)
        val playPause: ImageButton = view.findViewById(R.id.playPauseControl)
        val progress: ProgressBar = view.findViewById(R.id.progressBarPlayer)
        // The tap only sends the event. The icon changes when the resulting PlayerState arrives in
        // the collector below.
        playPause.setOnClickListener { playerModel.onMediaEvent(PlayerEvent.PlayPause) }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in a child coroutine because collect does not return, and the state
                // collection after it would otherwise never begin.
                launch { playerModel.visible.collect { view.isVisible = it } }
                playerModel.state.collect {
                    title.text = it.title
                    playPause.setImageResource(
                        if (it.isPlaying) R.drawable.ic_media_pause else R.drawable.ic_media_play
                    )
                    // Both values are milliseconds, so the bar fills in proportion: position 30000
                    // of duration 120000 shows a quarter. While the duration is still 0, the bar
                    // stays empty.
                    progress.max = it.duration.toInt()
                    progress.progress = it.position.toInt()
                }
            }
        }
    }
}
