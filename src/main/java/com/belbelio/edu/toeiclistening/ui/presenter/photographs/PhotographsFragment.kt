/*
 * Shows one photograph listening question and grades the learner's choice. newInstance stores a
 * Photograph in the fragment arguments, onCreate reads it back, and onViewCreated loads its image
 * with Coil and wires four answer choices, a show-text button and a submit button. Picking any
 * choice enables both buttons. Submitting reveals the answer texts, locks the choices, colors the
 * picked one and reports a correct pick to the view model. The binding exists only between
 * onCreateView and onDestroyView, and every listener reaches views through it.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.app.module.domain.model.Photograph
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentPhotographsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * Bundle key shared by newInstance, which writes the question, and onCreate, which reads it.
 */
private const val ARG_QUESTION = "question"

@AndroidEntryPoint(Fragment::class)
class PhotographsFragment : Hilt_PhotographsFragment() {

    /**
     * Scoped to this fragment; only updatePassed is called, with the question id after a correct
     * pick.
     */
    private val viewModel : PhotographsViewModel by viewModels()

    private var _binding: FragmentPhotographsBinding? = null
    /**
     * Throws if used before onCreateView or after _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the fragment has no arguments or no question under the key; onViewCreated
     * then loads no image and sets no listeners.
     */
    private var photograph: Photograph? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The class-typed getParcelable overload exists only from API 33 (TIRAMISU), so older
            // versions use the untyped overload.
            photograph = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_QUESTION, Photograph::class.java)
            } else {
                it.getParcelable(ARG_QUESTION)
            }
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotographsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photograph?.let { photograph ->
            binding.apply {
                val imageView = photographsImageView
                val url = photograph.image
                val imageLoader = Coil.imageLoader(imageView.context)
                // The request draws straight into the image view, showing ic_placeholder while
                // loading and crossfading in the result; enqueue runs it asynchronously.
                val request = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .apply {
                        crossfade(true)
                        placeholder(R.drawable.ic_placeholder)
                    }
                    .build()
                imageLoader.enqueue(request)

                // Clicking any of the four choices enables the submit and show-text buttons
                // through enableButtons.
                photographsRbRadio1.setOnClickListener {
                    enableButtons()
                }
                photographsRbRadio2.setOnClickListener {
                    enableButtons()
                }
                photographsRbRadio3.setOnClickListener {
                    enableButtons()
                }
                photographsRbRadio4.setOnClickListener {
                    enableButtons()
                }

                btnPhotographsShowText.setOnClickListener {
                    // Reveals the question's content and disables this button; a later click on a
                    // choice enables it again.
                    tvPhotographsShowText.text = photograph.content
                    tvPhotographsShowText.visibility = View.VISIBLE
                    btnPhotographsShowText.isEnabled = false
                }

                btnPhotographsSubmit.setOnClickListener {
                    // Replaces the choice labels with lettered answer texts, so an answerA of
                    // "dog" becomes "(A): dog".
                    photographsRbRadio1.text = "(A): ${photograph.answerA}"
                    photographsRbRadio2.text = "(B): ${photograph.answerB}"
                    photographsRbRadio3.text = "(C): ${photograph.answerC}"
                    photographsRbRadio4.text = "(D): ${photograph.answerD}"
                    val count = photographsRadioGroup.childCount
                    // Disabled choices take no clicks, so enableButtons can no longer be reached
                    // from them.
                    for (i in 0 until count) {
                        photographsRadioGroup.getChildAt(i).isEnabled = false
                    }
                    // Only the checked choice is colored: appColor plus updatePassed when
                    // correctAnswer equals its lowercase letter, holo_red_dark otherwise. The
                    // match is case-sensitive, so a correctAnswer of "A" never counts. With
                    // nothing checked, the id matches no choice and nothing is graded.
                    if (photographsRadioGroup.checkedRadioButtonId == photographsRbRadio1.id) {
                        if (photograph.correctAnswer == "a") {
                            photographsRbRadio1.setTextColor(ContextCompat.getColor(requireContext(),R.color.appColor))
                            viewModel.updatePassed(photograph.id)
                        } else {
                            photographsRbRadio1.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.holo_red_dark))
                        }
                    }
                    if (photographsRadioGroup.checkedRadioButtonId == photographsRbRadio2.id) {
                        if (photograph.correctAnswer == "b") {
                            photographsRbRadio2.setTextColor(ContextCompat.getColor(requireContext(),R.color.appColor))
                            viewModel.updatePassed(photograph.id)
                        } else {
                            photographsRbRadio2.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.holo_red_dark))
                        }
                    }
                    if (photographsRadioGroup.checkedRadioButtonId == photographsRbRadio3.id) {
                        if (photograph.correctAnswer == "c") {
                            photographsRbRadio3.setTextColor(ContextCompat.getColor(requireContext(),R.color.appColor))
                            viewModel.updatePassed(photograph.id)
                        } else {
                            photographsRbRadio3.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.holo_red_dark))
                        }
                    }
                    if (photographsRadioGroup.checkedRadioButtonId == photographsRbRadio4.id) {
                        if (photograph.correctAnswer == "d") {
                            photographsRbRadio4.setTextColor(ContextCompat.getColor(requireContext(),R.color.appColor))
                            viewModel.updatePassed(photograph.id)
                        } else {
                            photographsRbRadio4.setTextColor(ContextCompat.getColor(requireContext(),android.R.color.holo_red_dark))
                        }
                    }
                    // With the choices locked, this grades the question at most once per view.
                    btnPhotographsSubmit.isEnabled = false
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any binding access after this throws.
        _binding = null
    }

    private fun enableButtons() {
        binding.apply {
            btnPhotographsSubmit.isEnabled = true
            btnPhotographsShowText.isEnabled = true
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(photograph: Photograph): PhotographsFragment {
            // Use this factory so the question is in the arguments when onCreate runs and survives
            // fragment re-creation.
            return PhotographsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_QUESTION, photograph)
                }
            }
        }
    }
}
