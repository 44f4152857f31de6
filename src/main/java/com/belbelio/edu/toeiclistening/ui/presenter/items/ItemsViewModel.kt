package com.belbelio.edu.toeiclistening.ui.presenter.items

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.helper.showMessage
import com.library.media.controller.PlaybackController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The entries of a category, topic or flat word/phrase list (getItems), all of them or only the
 * favourites. The category screen's view model extends this one with its own query.
 */
@HiltViewModel
open class ItemsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    protected val appUseCase: AppUseCase,
    private val playbackController: PlaybackController
) : ViewModel() {

    private val _state = MutableStateFlow<List<Base>>(emptyList())
    val state: StateFlow<List<Base>> = _state

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite

    private val _isVisible = MutableStateFlow(View.GONE)
    val isVisible: StateFlow<Int> = _isVisible

    private var item: EntryItem? = null
    private var job: Job? = null

    fun loadData(item: EntryItem) {
        this.item = item
        job?.cancel()
        job = query(item, _isFavorite.value).onEach { result ->
            _isVisible.value = if (result is Resource.Loading) View.VISIBLE else View.GONE
            when (result) {
                is Resource.Success -> _state.value = result.data ?: listOf()
                is Resource.Error -> showMessage(context, result.message ?: "")
                else -> {}
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /** Switches between all entries and the favourites only, and loads the list again. */
    fun onActionButtonClick() {
        _isFavorite.value = !_isFavorite.value
        item?.let { loadData(it) }
    }

    /** Plays the entry's audio; entries without audio do nothing. */
    fun onItemClick(item: EntryItem) {
        val audio = item.audio ?: return
        playbackController.setMediaItem(
            MediaItem.Builder().setUri(audio).setMediaId(item.id.toString())
                .setMediaMetadata(MediaMetadata.Builder().setTitle(item.title).build()).build(),
            true
        )
    }

    /** Flips the entry's favourite in its item table; returns the rows changed (1 = done). */
    open fun onFavoriteItemClick(item: EntryItem): Int = appUseCase.updateFavoriteItem(item)

    protected open fun query(item: Base, favorite: Boolean): Flow<Resource<List<Base>>> =
        appUseCase.getItems(item, favorite)
}
