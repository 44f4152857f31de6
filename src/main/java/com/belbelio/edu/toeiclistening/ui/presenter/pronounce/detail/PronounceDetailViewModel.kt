/*
 * Holds the example entries of one sound in a StateFlow and plays single entries through the
 * shared PlaybackController. getPronunciationItems collects the use case's flow in viewModelScope
 * and keeps only Success results, so loading and error results leave the previous list in place.
 * Playing checks network connectivity first and shows a message instead when there is none.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.helper.NetworkHelper
import com.belbelio.edu.toeiclistening.helper.showMessage
import com.library.media.controller.PlaybackController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The example words of a sound, and playing the sound or a word.
 */
@HiltViewModel
class PronounceDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appUseCase: AppUseCase,
    private val playbackController: PlaybackController
) : ViewModel() {

    /**
     * Starts empty, so the screen shows no entries until the first Success arrives.
     */
    private val _state = MutableStateFlow<List<Item>>(listOf())
    val state: StateFlow<List<Item>> = _state

    fun getPronunciationItems(item: Base) {
        // Each call starts its own collection in viewModelScope; it ends when the view model is
        // cleared.
        appUseCase.getPronunciationItems(item).onEach {
            if (it is Resource.Success) {
                // A Success whose data is null empties the list instead of keeping the old one.
                _state.value = it.data ?: listOf()
            }
        }.launchIn(viewModelScope)
    }

    /** Plays at once; offline it shows no_connection_message instead. */
    fun speakPronunciationItem(item: EntryItem) {
        if (NetworkHelper.isConnectedToNetwork(context)) {
            // The media id is the entry's id as text, and the title goes into the metadata.
            val mediaItem = MediaItem.Builder()
                .setUri(item.audio)
                .setMediaId("${item.id}")
                .setMediaMetadata(MediaMetadata.Builder().setTitle(item.title).build())
                .build()
            playbackController.setMediaItem(mediaItem, true)
        } else {
            showMessage(context, context.getString(R.string.no_connection_message))
        }
    }
}
