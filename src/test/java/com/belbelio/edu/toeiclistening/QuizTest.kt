/*
 * Starts MainActivity as the launcher does and drives QuizFragment: a level's quiz opened through
 * navigation with the level as "item", the quiz of a conversation level with its audio, and the
 * random quiz chosen from a tab's menu. Levels are read from the database with AppUseCase, and the
 * first item of a table is used. The current screen is found as the last child fragment of the
 * activity's first fragment, and dialogs as the latest shown dialog. The tall screen qualifier
 * gives the question list room to lay out its rows, which findViewHolderForAdapterPosition needs.
 */
package com.belbelio.edu.toeiclistening

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.ui.presenter.quiz.QuizFragment
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The quiz in MainActivity: a level's quiz and the random quiz (the lesson's: LessonTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class QuizTest {
    @After
    fun stop() = closeApp()

    private val app = RuntimeEnvironment.getApplication()
    private val useCase = AppUseCase(AppRepositoryImpl(DAO(app)))
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    /**
     * The last child fragment of the activity's first fragment, which the tests take as the
     * current destination.
     */
    private val screen get() = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
    /**
     * The cast throws if the current destination is not a QuizFragment.
     */
    private val quiz get() = screen as QuizFragment
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    @Before
    fun start() {
        activity = launchMain().get()
    }

    /**
     * Reads the table again on each call, so a score written by the quiz shows in the returned
     * item's desc.
     */
    private fun level(table: TABLE) = runBlocking {
        useCase.getMainItems(EntryItem(title = "", table = table), false).last()
    }.data!!.first() as EntryItem

    private fun open(item: EntryItem) {
        // Passes the level under "item", the argument QuizFragment reads, and idles until it is
        // shown.
        nav.navigate(R.id.quizFragment, bundleOf("item" to item))
        idle()
    }

    /**
     * findViewHolderForAdapterPosition returns only laid-out rows; the !! throws if the question's
     * row is not on screen.
     */
    private fun answers(question: Int): LinearLayout =
        quiz.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(question)!!.itemView.findViewById(R.id.answersGroupLayout)

    /**
     * One flag per answer of the question, true where its mark image is visible; after compare,
     * question 1 gives [true, true, false, false]: the chosen wrong answer and the right one.
     */
    private fun marked(question: Int) = (0 until answers(question).childCount)
        .map { answers(question).getChildAt(it).findViewById<View>(R.id.answerImageView).visibility == View.VISIBLE }

    /**
     * Opens the result dialog with the floating button, then presses the given dialog button.
     */
    private fun check(button: Int) {
        quiz.requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        idle()
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun levelQuizCountsOnlyCheckedRightAnswersMarksThemPassedAndComparesOrResets() {
        open(level(TABLE.INCOMPLETE))
        idle { quiz.quizAdapter.itemCount == 2 }
        answers(0).getChildAt(0).performClick() // right ("on")
        idle()
        answers(1).getChildAt(0).performClick() // wrong ("send"; "sent" is right)
        idle()
        quiz.requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        idle()
        // Only question 0 was answered right, so the message counts 1 of 2.
        assertEquals("1 right answers of 2 questions.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Scores: 1/10", level(TABLE.INCOMPLETE).desc)

        // The negative button compares the chosen answers with the right ones.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // compare
        idle()
        assertEquals(listOf(true, true, false, false), marked(1))
        // The positive button starts the quiz again, which clears every checked answer and every
        // mark.
        check(DialogInterface.BUTTON_POSITIVE) // again
        assertTrue(quiz.quizAdapter.questionsMap.values.flatten().none { it.isChecked })
        assertEquals(listOf(false, false, false, false), marked(1))
    }

    @Test
    fun conversationLevelPlaysItsAudioShowsItsPassageAndLeavingStopsThePlayer() {
        // Gives the device an internet network before the level opens, as this test expects the
        // level's audio to play.
        online()
        val level = level(TABLE.CONVERSATIONS)
        open(level)
        assertEquals(level.content, quiz.requireView().findViewById<TextView>(R.id.expand_text_view).text.toString())
        // The player shows the level's title while the quiz is open; leaving it clears the title
        // and hides the player.
        idle { activity.playerModel.state.value.title == level.title }
        assertTrue(activity.playerModel.visible.value)
        nav.popBackStack()
        idle { activity.playerModel.state.value.title == "" }
        assertFalse(activity.playerModel.visible.value)
    }

    @Test
    fun randomQuizFromTheTabsMenuPicksATableAndTheNumberOfQuestions() {
        // menu_renew on the tab's toolbar opens a list of tables; row 1 is Idioms, which opens a
        // quiz of four questions.
        screen.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_renew, 0)
        idle()
        dialog.listView.performItemClick(null, 1, 0) // Idioms
        idle { quiz.quizAdapter.itemCount == 4 }
        val toolbar = quiz.requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals("Idioms", toolbar.title)
        // Every random question has four answers, exactly one of them right.
        assertTrue(quiz.quizAdapter.questionsMap.values.all { it.size == 4 && it.count { answer -> answer.isCorrect } == 1 })

        // menu_setting opens a list of question counts; row 0 stores 5.
        toolbar.menu.performIdentifierAction(R.id.menu_setting, 0)
        idle()
        dialog.listView.performItemClick(null, 0, 0) // 5 questions
        assertEquals(5, Pref.getQuizNumber(app))
    }
}
