/*
 * Holds one required EntryItem argument and converts it to and from a Bundle or a SavedStateHandle
 * under the key "item", so writers and readers must agree on that key. The to methods store the
 * item and the from factories rebuild the object from it. Each conversion checks at run time
 * whether EntryItem is Parcelable or Serializable. Parcelable is preferred when both hold, and
 * UnsupportedOperationException is thrown when neither does. Reading throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.app.module.domain.model.EntryItem
import java.io.Serializable

data class PhotographsTabsArgs(
    val item: EntryItem
): NavArgs {
    /**
     * The type check runs on the EntryItem class, not on the value, so whichever branch is taken,
     * the cast that follows matches it.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java)) {
            result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
            result.putSerializable("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(EntryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Uses the same key and the same Parcelable-before-Serializable order as toBundle, so
     * fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java)) {
            result.set("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
            result.set("item", this.item as Serializable)
        } else {
            throw UnsupportedOperationException(EntryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotographsTabsArgs {
            // Sets the loader before any read so that a Parcelable value stored in the bundle can
            // be rebuilt using this app's classes.
            bundle.setClassLoader(PhotographsTabsArgs::class.java.classLoader)
            val __item : EntryItem?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    // The untyped get returns whatever was stored, so a value of another type
                    // would fail this cast with ClassCastException.
                    __item = bundle.get("item") as EntryItem?
                } else {
                    throw UnsupportedOperationException(EntryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }

            return PhotographsTabsArgs(__item)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotographsTabsArgs {
            // Follows the same checks as fromBundle, but sets no class loader, because the value
            // is taken straight from the handle.
            val __item : EntryItem?
            if (savedStateHandle.contains("item")) {
                if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    __item = savedStateHandle.get<EntryItem?>("item")
                } else {
                    throw UnsupportedOperationException(EntryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }

            return PhotographsTabsArgs(__item)
        }
    }
}
