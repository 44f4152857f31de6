/*
 * Builds the NavDirections for leaving the start screen. Three private data classes carry an entry
 * for the category, items and quiz actions, and all three fill their arguments through itemBundle
 * under "item". Pronunciation and settings take no arguments and use ActionOnlyNavDirections. The
 * private constructor leaves the companion factories as the only way to get these directions.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.R
import java.io.Serializable

/** The actions of destination fragment_tabs (safe-args form). */
class TabsFragmentDirections private constructor() {
    private data class ActionFragmentTabsToCateFragment(
        val item: EntryItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_tabs_to_cateFragment

        override val arguments: Bundle
            get() = itemBundle(item)
    }

    private data class ActionFragmentTabsToItemsFragment(
        val item: EntryItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_tabs_to_itemsFragment

        override val arguments: Bundle
            get() = itemBundle(item)
    }

    /**
     * The entry is optional here, matching QuizFragmentArgs, where a missing or null item is
     * allowed.
     */
    private data class ActionFragmentTabsToQuizFragment(
        val item: EntryItem? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_tabs_to_quizFragment

        override val arguments: Bundle
            get() = itemBundle(item)
    }

    companion object {
        /**
         * The branch depends only on EntryItem's class, so every call takes the same one. A null
         * item is still stored under "item", so the receiver finds the key present with a null
         * value.
         */
        private fun itemBundle(item: EntryItem?): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java)) {
                result.putParcelable("item", item as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                result.putSerializable("item", item as Serializable?)
            }
            return result
        }

        fun actionFragmentTabsToCateFragment(item: EntryItem): NavDirections =
            ActionFragmentTabsToCateFragment(item)

        fun actionFragmentTabsToItemsFragment(item: EntryItem): NavDirections =
            ActionFragmentTabsToItemsFragment(item)

        fun actionFragmentTabsToPronunciationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_tabs_to_pronunciationFragment)

        /**
         * Defaults to null so the start screen's menu can open the quiz without an entry.
         */
        fun actionFragmentTabsToQuizFragment(item: EntryItem? = null): NavDirections =
            ActionFragmentTabsToQuizFragment(item)

        fun actionFragmentTabsToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_tabs_to_settingsFragment)
    }
}
