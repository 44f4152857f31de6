package com.belbelio.edu.toeiclistening.ui.presenter.content

import android.os.Bundle
import androidx.navigation.NavArgs
import com.app.module.domain.model.EntryItem

/**
 * Navigation arguments of ContentFragment: the required "item" (the safe-args form, with only the member
 * navArgs() calls).
 */
data class ContentFragmentArgs(
    val item: EntryItem
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentFragmentArgs {
            bundle.setClassLoader(ContentFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val __item = bundle.get("item") as EntryItem?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            return ContentFragmentArgs(__item)
        }
    }
}
