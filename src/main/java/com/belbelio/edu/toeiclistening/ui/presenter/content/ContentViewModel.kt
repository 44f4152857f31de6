/*
 * Reads one entry's HTML content from AppUseCase and exposes it as a StateFlow that starts as "".
 * loadData collects the use case's flow in viewModelScope, so the collection is cancelled when the
 * view model is cleared.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.EntryItem
import com.app.module.domain.usecase.AppUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The HTML content of one entry (getContentWithItem); "" until it is read. */
@HiltViewModel
class ContentViewModel @Inject constructor(
    private val appUseCase: AppUseCase
) : ViewModel() {

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content

    fun loadData(item: EntryItem) {
        // Only Success results update the value, and null data becomes "". The flow and this
        // onEach run on IO, and any other result leaves the last content in place.
        appUseCase.getContentWithItem(item).onEach { result ->
            if (result is Resource.Success) _content.value = result.data ?: ""
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }
}
