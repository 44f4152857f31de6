/*
 * Builds the NavDirections for each route out of the category screen. All four routes share
 * ActionWithItem, which pairs the action id with the entry and puts the entry in a Bundle under
 * "item", the key that the destination argument classes read.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.cate

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.R

/** The actions of cateFragment in mobile_navigation (the safe-args form); each carries "item". */
class CateFragmentDirections private constructor() {
    private data class ActionWithItem(
        override val actionId: Int,
        val item: EntryItem
    ) : NavDirections {
        /**
         * A new Bundle is built from the item on every read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("item", item) }
    }

    companion object {
        fun actionCateFragmentToContentFragment(item: EntryItem): NavDirections =
            ActionWithItem(R.id.action_cateFragment_to_contentFragment, item)

        fun actionCateFragmentToItemsFragment(item: EntryItem): NavDirections =
            ActionWithItem(R.id.action_cateFragment_to_itemsFragment, item)

        fun actionCateFragmentToPhotographsTabs(item: EntryItem): NavDirections =
            ActionWithItem(R.id.action_cateFragment_to_photographsTabs, item)

        fun actionCateFragmentToQuizFragment(item: EntryItem): NavDirections =
            ActionWithItem(R.id.action_cateFragment_to_quizFragment, item)
    }
}
