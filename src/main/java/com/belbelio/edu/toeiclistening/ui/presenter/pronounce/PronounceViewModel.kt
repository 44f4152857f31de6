/*
 * Loads the pronunciation map from the use case once at construction and republishes each emission
 * through a read-only StateFlow, keyed by Item with lists of Base. Separately, it turns a chosen
 * EntryItem into a Media3 MediaItem and hands it to the injected playback controller.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.app.module.domain.usecase.AppUseCase
import com.library.media.controller.PlaybackController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PronounceViewModel @Inject constructor(
    private val appUseCase: AppUseCase,
    private val playbackController: PlaybackController
) : ViewModel() {


    private val _state = MutableStateFlow<Map<Item, List<Base>>>(emptyMap())
    val state: StateFlow<Map<Item, List<Base>>> = _state

    init {
        loadData()
    }

    private fun loadData() {
        // At construction the map is still empty, so this check passes and collection starts.
        if (state.value.isEmpty()) {
            appUseCase
                .getPronunciation()
                .onEach {
                    if (it is Resource.Success) {
                        _state.value = it.data ?: emptyMap()
                    } else {
                        // Any non-success emission clears the map, so a later failure erases data
                        // loaded earlier.
                        _state.value = emptyMap()
                    }
                }
                .launchIn(viewModelScope)
        }

    }

    fun speakPronunciationItem(item: EntryItem) {

        val mediaItem = MediaItem
            .Builder()
            .setUri(item.audio)
            .setMediaId("${item.id}")
            .setMediaMetadata(
                MediaMetadata.Builder().setTitle(item.title).build()
            ).build()

        playbackController.setMediaItem(mediaItem, true)
    }
}
