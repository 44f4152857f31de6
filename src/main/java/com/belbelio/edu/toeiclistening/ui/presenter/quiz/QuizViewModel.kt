/*
 * Holds the quiz questions as a map from each question to its answer list, and starts audio
 * playback for an entry. Either getQuestions overload collects a use-case flow in viewModelScope
 * and replaces the map on every emission, which the UI reads through state. playAudio builds a
 * media item and hands it to the shared PlaybackController only while a network connection is
 * present. updatePassed forwards straight to the use case and returns its result.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Question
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
class QuizViewModel @Inject constructor(
    private val appUseCase: AppUseCase,
    val playbackController : PlaybackController
) : ViewModel() {

    /**
     * Private writable backing for state, starting empty so collectors have a value before any
     * query emits.
     */
    private val _state = MutableStateFlow<Map<Question, List<Answer>>>(emptyMap())

    /**
     * Read-only view of _state; only this class writes to it.
     */
    val state: StateFlow<Map<Question, List<Answer>>> = _state

    fun getQuestions(table: TABLE) {
        // Each emission overwrites the whole map: a Success with null data and any non-Success
        // result (loading or error alike) both clear it to empty.
        appUseCase.getQuestions(table)
            .onEach { result ->
                _state.value =
                    if (result is Resource.Success) {
                        result.data ?: emptyMap()
                    } else {
                        emptyMap()
                    }
            }.launchIn(viewModelScope)
    }

    fun getQuestions(item: Base) {
        // Same replace-on-emit rule as the TABLE overload, but the query is keyed by a Base item.
        appUseCase.getQuestions(item).onEach { result ->
            _state.value =
                if (result is Resource.Success) {
                    result.data ?: emptyMap()
                } else {
                    emptyMap()
                }
        }.launchIn(viewModelScope)
    }


    /**
     * Returns whatever Int the use case reports for marking this table, sublevel and question
     * number as passed.
     */
    fun updatePassed(table: TABLE, sublevel: Int, qnumber: Int): Int {
        return appUseCase.updatePassed(table, sublevel, qnumber)
    }

    fun playAudio(item: EntryItem, context: Context) {
        // The request step builds the MediaItem from the entry's audio URI and title, and the
        // result step receives that item to play.
        viewModelScope.execute(
            success = {},
            request = {
                MediaItem.Builder()
                    .setUri(item.audio)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(item.title).build())
                    .build()
            }, result = {
                if (NetworkHelper.isConnectedToNetwork(context)) {
                    // Playback starts at once only when the auto-start preference is on; without a
                    // connection the item is dropped and a message is shown.
                    playbackController.setMediaItem(it, Pref.isAutoStartOn(context))
                } else showMessage(
                    context,
                    context.getString(R.string.no_connection_message)
                )
            }
        )
    }

}
