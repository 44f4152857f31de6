/*
 * Loads the text of an entry, wraps it as HTML for a WebView and publishes it through a StateFlow,
 * then starts playing that entry's audio. The ViewModel also registers itself with the playback
 * controller, so each media-item transition reloads the content for the item now playing. The
 * JSON-encoded "recent" entry in Pref is the shared state that ties the methods together.
 * playRadio and updateUiForPlayingMediaItem write it, while onFavoriteClick and printLesson read
 * it, so those two act on whatever was saved last.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.lesson

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.usecase.AppUseCase
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.helper.createWebPrintJob
import com.belbelio.edu.toeiclistening.helper.execute
import com.belbelio.edu.toeiclistening.helper.wrapStringToHtml
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.media.controller.PlaybackController
import com.library.media.controller.PlaybackController.OnMediaItemTransition
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LessonViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appUseCase: AppUseCase,
    private val playbackController: PlaybackController
) : ViewModel(), OnMediaItemTransition {

    /**
     * Holds the HTML built by wrapStringToHtml, and is set to an empty string whenever loading the
     * content fails.
     */
    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content
    /**
     * Holds the item's favorite flag converted to an Int, or 3 when the flag is null.
     */
    val isFavorite = MutableStateFlow(3)

    init {
        // Registering here makes this ViewModel receive updateUiForPlayingMediaItem calls until
        // onCleared removes the listener.
        this.playbackController.setTransitionListener(this)
    }

    /**
     * Each Success emission wraps the data into HTML and then starts playback, so playRadio runs
     * only after the content is ready. Any other emission clears the content.
     */
    fun loadContentWithItem(item: EntryItem): Job = appUseCase.getContentWithItem(item)
        .onEach { resource ->
            if (resource is Resource.Success) {
                // The value returned by doOnIO is passed to onCompleted.
                execute(
                    scope = viewModelScope,
                    doOnPre = { isFavorite.value = item.favorite?.toInt() ?: 3 },
                    doOnIO = { wrapStringToHtml(context, item.title, resource.data ?: "") },
                    onCompleted = {
                        _content.value = it
                        playRadio(item)
                    }
                )
            } else {
                _content.value = ""
            }
        }.launchIn(viewModelScope)

    /**
     * Does the same as loadContentWithItem without starting playback, since the controller already
     * moved to this item. It also saves the item as the recent entry.
     */
    override fun updateUiForPlayingMediaItem(item: Base) {
        appUseCase.getContentWithItem(item).onEach { resource ->
            if (resource is Resource.Success) {
                execute(
                    scope = viewModelScope,
                    doOnPre = {
                        Pref.saveRecent(context, Gson().toJson(item))
                        isFavorite.value = item.favorite?.toInt() ?: 3
                    },
                    doOnIO = {
                        wrapStringToHtml(context, item.title, resource.data ?: "")
                    },
                    onCompleted = { html ->
                        _content.value = html
                    }
                )
            } else {
                _content.value = ""
            }
        }.launchIn(viewModelScope)
    }

    fun onFavoriteClick() {
        val json = Pref.getRecent(context)
        // Works on the saved recent entry, not on any value held in memory.
        val item = Gson().fromJson(json, EntryItem::class.java)
        execute(
            scope = viewModelScope,
            doOnPre = {},
            doOnIO = {
                appUseCase.updateFavorite(item) == 1
            },
            onCompleted = { res ->
                if (res) {
                    addItemToFavoriteChange(item)
                    // Toggles only after the update reports exactly one changed row; for example
                    // "1" becomes "0", and "0" or null becomes "1".
                    item.favorite = if (item.favorite == "1") "0" else "1"
                }
                isFavorite.value = item.favorite?.toInt() ?: 3
                Pref.saveRecent(context, Gson().toJson(item))
            }
        )
    }

    /**
     * Keeps a JSON list of changed favorites in Pref, with at most one entry added per id.
     */
    private fun addItemToFavoriteChange(item: EntryItem) {
        val type = object : TypeToken<ArrayList<EntryItem>>() {}.type
        val json = Pref.getFavoriteItems(context)
        val favorites = Gson().fromJson<ArrayList<EntryItem>>(json, type)
        val found = favorites.firstOrNull { it.id == item.id }

        if (found == null) {
            favorites.add(item)
        } else {
            // An existing entry with the same id is updated in place rather than added again.
            found.favorite = item.favorite
        }
        Pref.saveFavoriteItems(context, Gson().toJson(favorites))
    }

    val playlist: List<Base> get() = playbackController.getPlaylist()

    /**
     * Saves the entry as recent before building its MediaItem, and the entry's id becomes the
     * media id.
     */
    fun playRadio(radio: EntryItem) {
        execute(
            viewModelScope,
            doOnPre = {
                Pref.saveRecent(context, Gson().toJson(radio))
            },
            doOnIO = {
                MediaItem.Builder()
                    .setUri(radio.audio)
                    .setMediaId(radio.id.toString())
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(radio.title).build())
                    .build()
            },
            onCompleted = {
                playbackController.playMediaItem(it, Pref.isAutoStartOn(context))
            }
        )
    }

    fun printLesson(activity: Activity, webView: WebView) {
        val json = Pref.getRecent(context)
        // A blank value means no entry has been saved yet, so nothing is printed.
        if (json.isNotBlank()) {
            val item = Gson().fromJson(json, EntryItem::class.java)
            createWebPrintJob(activity, webView, item.title)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so the controller no longer calls back into a cleared
        // ViewModel.
        playbackController.removeTransitionListener()
    }
}
