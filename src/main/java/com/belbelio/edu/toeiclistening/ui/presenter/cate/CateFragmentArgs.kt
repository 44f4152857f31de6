package com.belbelio.edu.toeiclistening.ui.presenter.cate

import android.os.Bundle
import androidx.navigation.NavArgs
import com.app.module.domain.model.EntryItem

/**
 * Navigation arguments of CateFragment: the required "item" (the safe-args form, with only the member
 * navArgs() calls).
 */
data class CateFragmentArgs(
    val item: EntryItem
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CateFragmentArgs {
            bundle.setClassLoader(CateFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val __item = bundle.get("item") as EntryItem?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            return CateFragmentArgs(__item)
        }
    }
}
