package com.belbelio.edu.toeiclistening.ui.presenter.cate

import android.content.Context
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.ui.presenter.items.ItemsViewModel
import com.library.media.controller.PlaybackController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The list of a table (getMainItems): levels with scores, lessons, categories, topics or entries.
 * Favourites live in the table itself, so they are flipped with updateFavorite.
 */
@HiltViewModel
class CateViewModel @Inject constructor(
    @ApplicationContext context: Context,
    appUseCase: AppUseCase,
    playbackController: PlaybackController
) : ItemsViewModel(context, appUseCase, playbackController) {

    override fun onFavoriteItemClick(item: EntryItem): Int = appUseCase.updateFavorite(item)

    override fun query(item: Base, favorite: Boolean) = appUseCase.getMainItems(item, favorite)
}
