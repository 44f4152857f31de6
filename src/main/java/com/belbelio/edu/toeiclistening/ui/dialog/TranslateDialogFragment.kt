/*
 * Shows a title and its translation in a bottom sheet and can copy both to the clipboard.
 * newInstance stores the pair in the fragment's arguments, which survive recreation. onCreateView
 * reads them back with requireArguments, so newInstance must have run on the fragment before it is
 * shown.
 */
package com.belbelio.edu.toeiclistening.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belbelio.edu.toeiclistening.databinding.BottomSheetTranslateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A translation in a bottom sheet, with an action that copies it to the clipboard. */
class TranslateDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called on a new fragment, as in TranslateDialogFragment().newInstance(t, c); it sets that
     * fragment's arguments and returns the same fragment rather than creating another.
     */
    fun newInstance(title: String, content: String): TranslateDialogFragment {
        arguments = bundleOf(TITLE to title, CONTENT to content)
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetTranslateBinding.inflate(inflater, container, false)
        val title = requireArguments().getString(TITLE)
        val content = requireArguments().getString(CONTENT)
        binding.titleTextView.text = title
        binding.descriptionTextView.text = content
        binding.copyButton.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the title. The copied text puts the title and the content on two
            // lines, and trim drops outer whitespace, so an empty title "" gives "\ncontent",
            // which trims to "content".
            clipboard.setPrimaryClip(ClipData.newPlainText(title, "$title\n$content".trim()))
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
    }
}
