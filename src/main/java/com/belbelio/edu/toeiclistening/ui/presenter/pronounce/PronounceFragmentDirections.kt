/*
 * Builds the NavDirections for leaving the sounds screen. A private data class carries the action
 * id and packs its entry into a new Bundle under "item" each time arguments is read. The
 * constructor is private, so the companion factory is the only way to get these directions, and
 * callers see only NavDirections.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.R
import java.io.Serializable

/**
 * Navigation from the sounds screen: to a sound's detail, with the sound as "item".
 */
class PronounceFragmentDirections private constructor() {
    private data class ActionPronunciationFragmentToPronunciationDetailFragment(
        val item: EntryItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_pronunciationFragment_to_pronunciationDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen on EntryItem's class, not on the instance: Parcelable is
                // tried first and Serializable second. A type with neither throws when the
                // arguments are read, not when the directions are built.
                if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(EntryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key "item" must match the one PronounceDetailFragmentArgs.fromBundle looks
                // up.
                return result
            }
    }

    companion object {
        fun actionPronunciationFragmentToPronunciationDetailFragment(item: EntryItem): NavDirections =
            ActionPronunciationFragmentToPronunciationDetailFragment(item)
    }
}
