/*
 * Shows one sound's detail. The adapter gets the argument item for its header and the view model's
 * speakPronunciationItem for taps on entries. The screen makes the shared player visible, asks the
 * view model for the sound's example entries, and collects the state while the view is STARTED, so
 * each emitted list replaces the adapter's data. Destroying the view does not stop the player.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail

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
import com.belbelio.edu.toeiclistening.databinding.FragmentPronunciationDetailBinding
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.PronounceDetailAdapter
import com.library.media.ui.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A sound's detail (argument item): the header, then its example words, each played on tap;
 * the player is shown.
 */
@AndroidEntryPoint(Fragment::class)
class PronounceDetailFragment : Hilt_PronounceDetailFragment() {

    /**
     * Shared player, injected by Hilt; this screen only sets its visibility.
     */
    @Inject
    lateinit var playerModel: PlayerViewModel

    private var _binding: FragmentPronunciationDetailBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PronounceDetailViewModel by viewModels()

    /**
     * Read lazily on first access through PronounceDetailFragmentArgs.fromBundle, which throws if
     * "item" is missing or null.
     */
    private val args: PronounceDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPronunciationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerModel.setVisibility(true)
        val adapter = PronounceDetailAdapter(args.item, viewModel::speakPronunciationItem)
        binding.toolbar.title = args.item.title
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.recyclerView.adapter = adapter

        // Runs on every view creation, so returning to the screen starts a new load, and the
        // collected state then carries the new list.
        viewModel.getPronunciationItems(args.item)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model writes to its state only on Success, so during loading or after
                // an error the adapter keeps its last list, which is empty at first.
                viewModel.state.collect { adapter.submitData(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is cleared here; playback started from this screen keeps going after
        // leaving.
        _binding = null
    }
}
