/*
 * Reads the quiz screen's optional "item" from its Bundle. An absent key yields null; a present
 * key is read as EntryItem once the type is known to be storable in a Bundle. A stored null is
 * accepted, unlike in the detail screen's arguments, so an absent key and an explicit null give
 * the same result.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.app.module.domain.model.EntryItem
import java.io.Serializable

/** Navigation arguments of quizFragment: an optional "item" (null = the random quiz). */
data class QuizFragmentArgs(
    val item: EntryItem? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            bundle.setClassLoader(QuizFragmentArgs::class.java.classLoader)
            val __item : EntryItem?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    // A key that is present but holds null also ends up here as null.
                    __item = bundle.get("item") as EntryItem?
                } else {
                    throw UnsupportedOperationException(EntryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // With the key absent, the value is the same null the constructor defaults to.
                __item = null
            }
            return QuizFragmentArgs(__item)
        }
    }
}
