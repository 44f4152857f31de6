/*
 * Reads the detail screen's single required argument back out of the fragment's Bundle. fromBundle
 * checks three things in order: the key is present, EntryItem can be stored in a Bundle at all,
 * and the stored value is not null. Each failure throws with its own message, so a missing key and
 * a stored null can be told apart.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.app.module.domain.model.EntryItem
import java.io.Serializable

/**
 * Navigation arguments of a sound's detail: one required "item", the sound.
 */
data class PronounceDetailFragmentArgs(
    val item: EntryItem
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PronounceDetailFragmentArgs {
            // The class loader is set so the Bundle can unmarshal EntryItem, an app class.
            bundle.setClassLoader(PronounceDetailFragmentArgs::class.java.classLoader)
            val __item : EntryItem?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(EntryItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(EntryItem::class.java)) {
                    // The stored value is cast unchecked; a value of another type fails here with
                    // ClassCastException.
                    __item = bundle.get("item") as EntryItem?
                } else {
                    throw UnsupportedOperationException(EntryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key is known to be present at this point, so null here means a null value
                // was stored.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            return PronounceDetailFragmentArgs(__item)
        }
    }
}
