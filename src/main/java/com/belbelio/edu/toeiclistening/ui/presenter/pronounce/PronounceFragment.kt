/*
 * Lists the pronunciation sounds in sections through PronounceAdapter, fed from
 * PronounceViewModel's state. The adapter gets two callbacks: the view model's
 * speakPronunciationItem plays a sound, and a lambda navigates to the detail screen with the
 * tapped entry as its required item. Collection runs only while the view is STARTED and restarts
 * on each start, and each emission replaces the adapter's data.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce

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
import com.belbelio.edu.toeiclistening.databinding.FragmentPronunciationBinding
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.PronounceAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The sounds screen: one section per category, its sounds as chips. A chip's speaker plays the
 * sound, its text opens the sound's detail.
 */
@AndroidEntryPoint(Fragment::class)
class PronounceFragment : Hilt_PronounceFragment() {

    private var _binding: FragmentPronunciationBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: PronounceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPronunciationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method reference is bound to this view model instance. The trailing lambda's
        // argument becomes the detail action's "item", which PronounceDetailFragmentArgs requires
        // to be non-null.
        val adapter = PronounceAdapter(viewModel::speakPronunciationItem) {
            findNavController().navigate(
                PronounceFragmentDirections.actionPronunciationFragmentToPronunciationDetailFragment(it)
            )
        }
        // The toolbar's back arrow pops this screen off the navigation stack.
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { adapter.submitData(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old view tree is not kept while the fragment lives on the back
        // stack.
        _binding = null
    }
}
