/*
 * Shows a level's photographs in a ViewPager2 whose pages are also tabs numbered from 1, and feeds
 * the pager from PhotographsViewModel's photographs flow. Each view creation asks the view model
 * for the argument item's questions. Collection restarts each time the view reaches STARTED, and
 * each emission replaces the adapter's data. Selecting a page hands its position to the view
 * model. The shared PlayerViewModel is made visible on entering and sent a Stop event when the
 * view is destroyed, so playback ends on leaving.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs

import android.os.Bundle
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
import androidx.viewpager2.widget.ViewPager2
import com.belbelio.edu.toeiclistening.databinding.TabPhotographsBinding
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.PhotographsAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.library.media.common.PlayerEvent
import com.library.media.ui.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The photographs of a level (argument item): one tab and one page per photograph; selecting a
 * page plays its audio. The player shows while here and stops on leaving.
 */
@AndroidEntryPoint(Fragment::class)
class PhotographsTabs : Hilt_PhotographsTabs() {

    /**
     * Shared player state, injected by Hilt before the view exists; setVisibility(true) and the
     * Stop event mark the start and end of the player's use on this screen.
     */
    @Inject
    lateinit var playerModel: PlayerViewModel

    private var _binding: TabPhotographsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private val viewModel: PhotographsViewModel by viewModels()

    private val args: PhotographsTabsArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabPhotographsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerModel.setVisibility(true)
        val adapter = PhotographsAdapter(this)
        binding.apply {
            toolbar.title = args.item.title
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            viewPager.adapter = adapter
            // Tabs are labelled by position plus one, so page 0 reads "1" and page 4 reads "5".
            TabLayoutMediator(tabs, viewPager) { tab, position -> tab.text = "${position + 1}" }.attach()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The context is read when the page is selected, while the view is attached.
                    viewModel.onPageSelected(position, requireContext())
                }
            })
        }

        // Runs on every view creation, so coming back to this screen asks for the item's questions
        // again.
        viewModel.getQuestions(args.item)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, cancels when it stops and starts a
            // new collection when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.photographs.collect { adapter.submitData(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed view tree is not held while the fragment stays
        // on the back stack.
        _binding = null
        // Stops playback on leaving, closing what setVisibility(true) opened in onViewCreated.
        playerModel.onMediaEvent(PlayerEvent.Stop)
    }
}
