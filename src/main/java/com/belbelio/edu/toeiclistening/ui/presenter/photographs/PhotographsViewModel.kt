/*
 * Loads the photographs for a given Base into a StateFlow and, when a page is selected, builds a
 * media item for that photograph's audio and hands it to the playback controller. onPageSelected
 * reads the current list, so until getQuestions has delivered data every position is out of range
 * and nothing plays. Playback is only set when the network check passes, and otherwise a
 * no-connection message is shown. updatePassed forwards an id for the photographs table to the use
 * case and returns its Int result.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Base
import com.app.module.domain.model.Photograph
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.helper.NetworkHelper
import com.belbelio.edu.toeiclistening.helper.execute
import com.belbelio.edu.toeiclistening.helper.showMessage
import com.library.media.controller.PlaybackController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PhotographsViewModel @Inject constructor(
    private val appUseCase: AppUseCase,
    private val playbackController: PlaybackController
) : ViewModel() {

    /**
     * Starts empty and is replaced as a whole on each emission, never changed in place.
     */
    private val _photographs = MutableStateFlow<List<Photograph>>(listOf())
    val photographs: StateFlow<List<Photograph>> = _photographs

    fun getQuestions(item: Base) {
        // Each call starts another collection in viewModelScope, and its Job is not kept, so it
        // runs until the scope is cancelled.
        appUseCase.getPhotographs(item).onEach {
            // Any non-success Resource and a success with null data both give an empty list, so
            // observers cannot tell them apart from having no photographs.
            if (it is Resource.Success) {
                _photographs.value = it.data ?: listOf()
            } else {
                _photographs.value = listOf()
            }
        }.launchIn(viewModelScope)
    }

    fun onPageSelected(position: Int, context: Context) {
        try {
            val item = _photographs.value[position]
            execute(viewModelScope, {}, {
                MediaItem.Builder().setUri(item.audio)
                    .setMediaMetadata(
                        MediaMetadata.Builder().setTitle("${position + 1}/10").build()
                    )
                    .build()
            }, { mediaItem ->
                if (NetworkHelper.isConnectedToNetwork(context)) {
                    // The auto-start preference is read again on each selection, so a change takes
                    // effect on the next page chosen.
                    playbackController.setMediaItem(mediaItem, Pref.isAutoStartOn(context))
                } else {
                    showMessage(context, context.getString(R.string.no_connection_message))
                }
            })
        } catch (ex: Exception) {
            // An out-of-range position is ignored
        }
    }

    fun updatePassed(id: Int): Int {
        return appUseCase.updatePassed(TABLE.PHOTOGRAPHS, 0, id)
    }
}
