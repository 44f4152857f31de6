/*
 * Shows the entries for the navigation argument item as a list, with toolbar search, a floating
 * button and per-row actions. onCreateView inflates the binding, builds the adapter with a
 * callback into onItemClick, and wires the toolbar and button. onViewCreated then collects the
 * view model's list, progress visibility and favorite flag while the view is at least STARTED.
 * Only after those collectors are launched does it ask the view model to load args.item. Row
 * actions go to the view model, toggle a favorite off the main thread, speak the title, or
 * translate the title and description in one request.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.items

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentItemBinding
import com.belbelio.edu.toeiclistening.helper.ClickEvent
import com.belbelio.edu.toeiclistening.helper.NetworkHelper
import com.belbelio.edu.toeiclistening.helper.TTSHelper
import com.belbelio.edu.toeiclistening.helper.execute
import com.belbelio.edu.toeiclistening.helper.showMessage
import com.belbelio.edu.toeiclistening.ui.dialog.TranslateDialogFragment
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.BaseAdapter
import com.elearn.listening.speaking.helper.TranslateHelper
import com.library.media.controller.DowloadController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 *  Item List Fragment
 *  */

@AndroidEntryPoint(Fragment::class)
class ItemsFragment : Hilt_ItemsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after they are
     * destroyed.
     */
    private var _binding: FragmentItemBinding? = null

    /**
     *  This property is only valid between onCreateView and
     *  onDestroyView.
     *  */
    private val binding get() = _binding!!

    private val viewModel: ItemsViewModel by viewModels()

    private val args: ItemsFragmentArgs by navArgs()

    /**
     * Rebuilt on every onCreateView; onViewCreated and onItemClick rely on it already being set.
     */
    internal lateinit var baseAdapter: BaseAdapter

    /**
     * Injected by Hilt before onCreateView runs, where it is handed to the adapter.
     */
    @Inject
    lateinit var downloadHandler: DowloadController

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentItemBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Every clicked item is cast to EntryItem, so a Base of another type would throw a
        // ClassCastException here.
        baseAdapter = BaseAdapter(downloadHandler) { item: Base, type: ClickEvent ->
            onItemClick(item as EntryItem, type)
        }

        binding.apply {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.adapter = baseAdapter

            recyclerView.setHasFixedSize(true)
            toolbar.inflateMenu(R.menu.cate_menu)

            toolbar.title = args.item.title

            lifecycleScope.launch {

                toolbar.setNavigationOnClickListener {
                    findNavController().popBackStack()
                }

                val searchView =
                    toolbar.menu.findItem(R.id.menu_search).actionView

                (searchView as SearchView).setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    // Returning false leaves submit to the SearchView's default; filtering is
                    // driven by text changes instead.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Skipped when the adapter reports search as unavailable; a null newText
                        // is passed to the filter unchanged.
                        if (baseAdapter.searchAvailable()) baseAdapter.filter.filter(newText)

                        return false
                    }
                })
            }

            floatingActionButton.setOnClickListener {
                viewModel.onActionButtonClick()
            }

            // Topic lists hide the button; every other table shows it.
            floatingActionButton.visibility = when (args.item.table) {

                TABLE.TOPIC -> View.GONE

                else -> View.VISIBLE
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.state.collect {
                        // An empty list is dropped unless favorites are shown, so an empty
                        // favorites result still reaches the adapter while an empty normal result
                        // leaves the current rows in place.
                        if (it.isNotEmpty() || viewModel.isFavorite.value)
                            baseAdapter.addData(it)
                    }
                }

                launch {
                    viewModel.isVisible.collect {
                        binding.progressBar.visibility = it
                    }
                }

                launch {
                    viewModel.isFavorite.collect {
                        // While favorites are shown the button carries the list icon, otherwise
                        // the favorite icon.
                        binding.floatingActionButton.setImageResource(
                            if (it) R.drawable.ic_fab_list_24
                            else R.drawable.ic_action_favorite_24dp
                        )
                    }
                }
            }
        }

        // Runs on every view creation, so returning to this fragment from the back stack loads
        // again.
        viewModel.loadData(args.item)
    }

    private fun onItemClick(item: EntryItem, type: ClickEvent) {

        when (type) {
            ClickEvent.ITEM -> viewModel.onItemClick(item)

            ClickEvent.FAVORITE -> {

                // The toggle runs in doOnIO, and the row is refreshed only when the view model
                // returns exactly 1; any other result leaves the adapter unchanged.
                execute(
                    lifecycleScope,
                    doOnPre = {},
                    doOnIO = { viewModel.onFavoriteItemClick(item) == 1 },
                    onCompleted = { res ->
                        if (res) {

                            baseAdapter.updateItem(item, type)
                        }
                    }
                )
            }

            ClickEvent.TEXT_TO_SPEECH -> {
                TTSHelper.speak(item.title, requireContext())
            }

            ClickEvent.TRANSLATE -> {

                val context = requireContext()

                // Without a connection a message is shown and no translation request is sent.
                if (!NetworkHelper.isConnectedToNetwork(context)) {
                    showMessage(context, getString(R.string.no_connection_message))

                    return
                }

                // Title and description are joined with "///" so one request covers both, then
                // split back on that marker. For example, "Hello /// Greeting" gives the title at
                // index 0 and the description at index 1. A null desc enters the string as "null".
                TranslateHelper.translateText(
                    "${item.title} /// ${item.desc}",
                    context
                ) { success, textTranslated ->
                    if (success) {
                        val translate = textTranslated.split("///")

                        if (translate.isNotEmpty()) {

                            // Word and phrase tables show only the translated title as a short
                            // message. Other tables open a dialog titled with the translated and
                            // original title. Its body holds the translated description, or an
                            // empty string if no marker came back, followed by the original
                            // description.
                            when (item.table) {

                                TABLE.MOST_WORD,
                                TABLE.MOST_WORD_CATEGORIES,
                                TABLE.MOST_PHRASE,
                                TABLE.MOST_PHRASE_CATEGORIES -> {

                                    viewModel.run {
                                        showMessage(requireContext(), translate[0].trimEnd())
                                    }
                                }

                                else -> TranslateDialogFragment().newInstance(
                                    "${translate[0].trimEnd()} | ${item.title}",
                                    "${translate.getOrElse(1) { "" }.trimStart()}\n\n\n${
                                        item.desc?.trimStart()
                                    }"
                                ).show(childFragmentManager, "translate")
                            }
                        }
                    } else {
                        // On failure, textTranslated is shown to the user as the message.
                        viewModel.run { showMessage(requireContext(), textTranslated) }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onCreateView sets it again.
        _binding = null
    }
}
