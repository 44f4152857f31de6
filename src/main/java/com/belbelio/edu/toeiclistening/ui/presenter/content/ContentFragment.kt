/*
 * Shows one entry's HTML content in a WebView under a toolbar titled with the entry's title, with
 * a menu action that prints the page. The view model is asked to load the argument's item. Each
 * content value it emits is loaded into the WebView while the view is started. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content

import android.content.Context
import android.os.Bundle
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentContentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 *  Content Fragment: the entry's HTML content (getContentWithItem) under its title
 *  */

@AndroidEntryPoint(Fragment::class)
class ContentFragment : Hilt_ContentFragment() {

    private var _binding: FragmentContentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel: ContentViewModel by viewModels()

    private val args: ContentFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContentBinding.inflate(inflater, container, false)

        binding.toolbar.apply {
            title = args.item.title
            inflateMenu(R.menu.content_menu)
            setNavigationOnClickListener { findNavController().popBackStack() }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_print) {
                    val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
                    // Prints whatever the WebView shows at that moment, as a job named after the
                    // entry's title.
                    printManager.print(args.item.title, binding.webView.createPrintDocumentAdapter(args.item.title), null)
                }
                // Returns true for every menu item, so any click counts as handled, even when it
                // is not print.
                true
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.content.collect {
                    // The HTML loads with no base URL as UTF-8 text. The first value is the view
                    // model's initial "", so the page starts blank.
                    binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
                }
            }
        }

        // Each call starts a new collection in the view model; when the screen returns from the
        // back stack, the view is recreated and this runs again.
        viewModel.loadData(args.item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
