/*
 * Shows a list of quiz questions that QuizViewModel emits through its state flow and QuizAdapter
 * renders. With no navigation item, dialogs let the user pick a quiz table and the toolbar menu
 * can reload, re-pick or change settings. With an item, the fragment loads that item's questions
 * and, by its table, shows the item's content text and drives the injected PlayerViewModel. The
 * floating button counts checked correct answers, records passed questions for non-LISTENING items
 * and opens a result dialog. The player is stopped and hidden in onStop for audio tables and in
 * onDestroyView.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz

import android.content.DialogInterface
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
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Question
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentQuizBinding
import com.belbelio.edu.toeiclistening.helper.quizDialog
import com.belbelio.edu.toeiclistening.helper.quizNumDialog
import com.belbelio.edu.toeiclistening.helper.quizTable
import com.belbelio.edu.toeiclistening.helper.resultDialog
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.QuizAdapter
import com.library.media.common.PlayerEvent
import com.library.media.ui.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class QuizFragment : Hilt_QuizFragment() {

    /**
     * Set in onCreateView and cleared to null in onDestroyView, so it only holds a view between
     * those two calls.
     */
    private var _binding: FragmentQuizBinding? = null

    /**
     * checkNotNull throws IllegalStateException if this is read while _binding is null, such as
     * after onDestroyView.
     */
    internal val binding get() = checkNotNull(_binding)

    internal val viewModel: QuizViewModel by viewModels()

    /**
     * args.item picks the mode: null means a free quiz chosen through dialogs, non-null means
     * questions tied to that item.
     */
    private val args: QuizFragmentArgs by navArgs()

    /**
     * Hilt injects this field; the fragment only toggles its visibility, starts audio through the
     * view model and sends Stop events to it.
     */
    @Inject
    lateinit var playerModel: PlayerViewModel

    /**
     * Assigned in onCreateView before onViewCreated starts collecting into it, so that order must
     * hold.
     */
    lateinit var quizAdapter: QuizAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizBinding.inflate(inflater, container, false)
        return binding.run {
            toolbar.run {
                // The menu is added only in free mode; item screens get just the navigation
                // button.
                if (args.item == null) {
                    inflateMenu(R.menu.quiz_menu)
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.menu_refresh -> {
                                // Reloads questions for the table from quizTable() without showing
                                // a dialog.
                                viewModel.getQuestions(requireContext().quizTable())
                            }
                            R.id.menu_renew -> {
                                // The dialog callback reloads questions, then uses the value it
                                // receives as the toolbar title.
                                requireContext().quizDialog {
                                    viewModel.getQuestions(requireContext().quizTable())
                                    binding.toolbar.setTitle(it)
                                }.show()
                            }
                            R.id.menu_setting -> {
                                requireContext().quizNumDialog().show()
                            }
                        }
                        // Returning true marks every menu click as handled, including unknown ids.
                        true
                    }
                }
                setNavigationOnClickListener {
                    // A fragment found under the tag "QUIZ_FRAGMENT" is removed with a manual
                    // animated transaction. Otherwise the navigation controller pops the back
                    // stack.
                    val fragment = activity?.supportFragmentManager?.findFragmentByTag("QUIZ_FRAGMENT")
                    if (fragment != null) {
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.setCustomAnimations(
                                R.anim.slide_in_left,
                                R.anim.slide_out_right,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )?.remove(fragment)?.commit()
                    } else {
                        findNavController().popBackStack()
                    }

                }
            }
            quizAdapter = QuizAdapter { question, answer ->
                onItemClick(question, answer)
            }
            recyclerView.run {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                adapter = quizAdapter
            }
            floatingActionButton.setOnClickListener {
                // Each checked correct answer adds one. For example, three such answers across 5
                // adapter items format the message with 3 and 5.
                var correctCount = 0
                quizAdapter.questionsMap.forEach { data ->
                    data.value.forEach { answer ->
                        if (answer.isChecked && answer.isCorrect) {
                            // For non-LISTENING items, each checked correct answer also calls
                            // updatePassed with the item's table, the item id and the question's
                            // id.
                            correctCount++
                            args.item?.let { item ->
                                when (item.table) {
                                    TABLE.LISTENING -> {}
                                    else -> viewModel.updatePassed(item.table, item.id, data.key.id)
                                }
                            }
                        }
                    }
                }
                // Locale.US keeps the number formatting in the message the same on any device
                // locale.
                requireContext().resultDialog(getString(R.string.title_dialog_test), String.format(Locale.US, getString(R.string.message_dialog_test), correctCount, quizAdapter.itemCount)){
                    // The positive button (again) passes false to compareAnswer and redraws through
                    // notifyAgain. Any other result passes true.
                    if (it == DialogInterface.BUTTON_POSITIVE) {
                        quizAdapter.compareAnswer(false)
                        quizAdapter.notifyAgain()
                    } else {
                        quizAdapter.compareAnswer(true)
                    }
                }.show()
            }

            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels the collection when the view stops and restarts it on STARTED,
        // so submitData only runs while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        quizAdapter.submitData(it)
                    }
                }
            }
        }
        // In free mode the table-choice dialog opens every time the view is created.
        if (args.item == null) {
            requireContext().quizDialog {
                viewModel.getQuestions(requireContext().quizTable())
                binding.toolbar.setTitle(it)
            }.show()
        } else {
            args.item?.let {
                viewModel.getQuestions(it)
                when (it.table) {
                    TABLE.COMPREHENSION -> {
                        binding.expandTextView.text = it.content
                        // COMPREHENSION shows the content text but hides the player and plays no
                        // audio.
                        playerModel.setVisibility(false)
                    }
                    TABLE.CONVERSATIONS,
                    TABLE.SHORT_TALKS -> {
                        binding.expandTextView.text = it.content
                        // Audio starts for CONVERSATIONS and SHORT_TALKS, and their content text
                        // is also shown.
                        viewModel.playAudio(it, requireContext())
                        playerModel.setVisibility(true)
                    }
                    TABLE.QUESTION_RESPONSE -> {
                        viewModel.playAudio(it, requireContext())
                        playerModel.setVisibility(true)
                    }
                    TABLE.LISTENING -> {
                        // LISTENING shows the player but starts no audio here.
                        playerModel.setVisibility(true)
                    }
                    else -> {
                        playerModel.setVisibility(false)
                    }
                }
            }
        }
    }

    private fun onItemClick(question: Question, answer: Answer) {
        // Forwards the click to the adapter, which tracks the checked answer for that question.
        quizAdapter.notifyItemChecked(question, answer)
    }

    override fun onStop() {
        super.onStop()
        args.item?.let {
            // Requests the item's questions again, then stops and hides the player for audio
            // tables; LISTENING keeps it visible.
            viewModel.getQuestions(it)
            when (it.table) {
                TABLE.CONVERSATIONS,
                TABLE.SHORT_TALKS,
                TABLE.QUESTION_RESPONSE -> {
                    playerModel.onMediaEvent(PlayerEvent.Stop)
                    playerModel.setVisibility(false)
                }
                TABLE.LISTENING -> {
                    playerModel.setVisibility(true)
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player calls that follow don't use binding, so they are fine after it is cleared.
        _binding = null
        playerModel.onMediaEvent(PlayerEvent.Stop)
        playerModel.setVisibility(false)
    }

    companion object {
        /**
         * Creates the fragment without setting an arguments bundle.
         */
        fun newInstance() = QuizFragment()
    }
}
