/*
 * Lists the entries for the EntryItem passed as the navigation argument, lets the user switch to a
 * favourites view and mark favourites, and routes a tapped entry to the screen that suits its
 * table. The adapter gets no download controller, so rows only open entries and toggle favourites.
 * onViewCreated starts three collectors on the view model for as long as the view is started, then
 * asks it to load the argument's item. A favourite toggle runs on IO, and the row is redrawn only
 * when one database row was updated.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.cate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentCateBinding
import com.belbelio.edu.toeiclistening.helper.ClickEvent
import com.belbelio.edu.toeiclistening.helper.execute
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.BaseAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 *  Category Fragment: the list of the entry's table (getMainItems)
 *  */

@AndroidEntryPoint(Fragment::class)
class CateFragment : Hilt_CateFragment() {

    private var _binding: FragmentCateBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel: CateViewModel by viewModels()

    private val args: CateFragmentArgs by navArgs()

    private lateinit var baseAdapter: BaseAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCateBinding.inflate(inflater, container, false)

        // With no download controller, speak, translate and download are hidden. Each Base is cast
        // to EntryItem for the click handler.
        baseAdapter = BaseAdapter(null) { item: Base, type: ClickEvent ->
            onItemClick(item as EntryItem, type)
        }

        binding.apply {
            recyclerView.adapter = baseAdapter
            toolbar.title = args.item.title
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // The view model handles the action; this screen only redraws from isFavorite and
            // state.
            floatingActionButton.setOnClickListener { viewModel.onActionButtonClick() }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED and are cancelled below
            // that state. Each flow gets its own launch so that one collect does not block the
            // others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.state.collect {
                        // The new list replaces the adapter's data and drops any active filter.
                        baseAdapter.addData(it)
                        // The favourites toggle shows where the table keeps favourites.
                        binding.floatingActionButton.isVisible =
                            viewModel.isFavorite.value || it.any { entry -> entry.favorite != null }
                    }
                }

                launch {
                    viewModel.isVisible.collect {
                        // The emitted value is used directly as a View visibility constant.
                        binding.progressBar.visibility = it
                    }
                }

                launch {
                    viewModel.isFavorite.collect {
                        binding.floatingActionButton.setImageResource(
                            if (it) R.drawable.ic_fab_list_24
                            else R.drawable.ic_action_favorite_24dp
                        )
                    }
                }
            }
        }

        // Runs on every view creation, including when the screen comes back from the back stack;
        // the collectors begin receiving once the view reaches STARTED.
        viewModel.loadData(args.item)
    }

    private fun onItemClick(item: EntryItem, type: ClickEvent) {
        when (type) {
            ClickEvent.ITEM -> open(item)

            // doOnIO reports whether exactly one row was updated. Only then is the row's flag
            // flipped and redrawn, which keeps the list in step with the database.
            ClickEvent.FAVORITE -> execute(
                lifecycleScope,
                doOnPre = {},
                doOnIO = { viewModel.onFavoriteItemClick(item) == 1 },
                onCompleted = { if (it) baseAdapter.updateItem(item, type) }
            )

            else -> {}
        }
    }

    /** Opens an entry by what its table holds; plain word entries show all they have in the row. */
    private fun open(item: EntryItem) {
        // Tables map to four navigation actions. LISTENING instead starts LessonActivity with the
        // entry under "item", and any other table does nothing.
        val direction = when (item.table) {
            TABLE.PHOTOGRAPHS -> CateFragmentDirections.actionCateFragmentToPhotographsTabs(item)

            TABLE.QUESTION_RESPONSE, TABLE.CONVERSATIONS, TABLE.SHORT_TALKS, TABLE.INCOMPLETE,
            TABLE.COMPLETION, TABLE.COMPREHENSION, TABLE.TOEIC_TEST ->
                CateFragmentDirections.actionCateFragmentToQuizFragment(item)

            TABLE.MOST_PHRASE_CATEGORIES, TABLE.MOST_WORD_CATEGORIES, TABLE.TOPIC_IDIOMS, TABLE.TOPIC ->
                CateFragmentDirections.actionCateFragmentToItemsFragment(item)

            TABLE.TOEIC_WORDS, TABLE.PROVERB, TABLE.TENSES, TABLE.GRAMMAR, TABLE.GRAMMAR_USE,
            TABLE.VOCAB_3000 -> CateFragmentDirections.actionCateFragmentToContentFragment(item)

            TABLE.LISTENING -> return startActivity(
                Intent(requireContext(), LessonActivity::class.java).putExtra("item", item)
            )

            else -> return
        }
        // Reached only when a direction was chosen; every other branch returns before this line.
        findNavController().navigate(direction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the binding while the fragment itself may stay on the back stack.
        _binding = null
    }
}
