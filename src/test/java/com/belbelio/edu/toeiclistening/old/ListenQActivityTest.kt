/*
 * Exercises ListenQActivity for table indexes 7 to 10, along with the DatabaseIO queries and
 * AnswerItem scoring it relies on. Tests open a quiz with start and pick answers with choose,
 * which clicks the child view the adapter builds. They submit with the fab, then read the Passed
 * column straight from SQLite through passed to see what scoring wrote. The scoring dialog's
 * negative button keeps the picks and marks wrong ones. The positive button clears every pick. The
 * last two tests call DatabaseIO and AnswerItem directly, without the screen.
 */
package com.belbelio.edu.toeiclistening.old

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.belbelio.edu.toeiclistening.ListenQActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.adapter.QuizAdapter
import com.belbelio.edu.toeiclistening.common.AnswerItem
import com.belbelio.edu.toeiclistening.database.DatabaseIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask

/** ListenQActivity (tables 7-10) on the packaged database, and the question rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class ListenQActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Makes AsyncTask work run inline, so question loads complete before idle() delivers them.
     */
    @Before fun runTasksAtOnce() = ShadowPausedAsyncTask.overrideExecutor { it.run() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the item screen, every quiz needs an EXTRAS JSON naming its id and title.
     */
    private fun start(index: Int, extras: String): ListenQActivity {
        val intent = Intent(app, ListenQActivity::class.java).putExtra("TABLE_INDEX", index).putExtra("EXTRAS", extras)
        return Robolectric.buildActivity(ListenQActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun ListenQActivity.list() = findViewById<ExpandableListView>(android.R.id.list)

    /** Taps choice of question as the user does: the row of the choice. */
    private fun ListenQActivity.choose(question: Int, choice: Int) =
        list().expandableListAdapter.getChildView(question, choice, false, null, list()).performClick()

    /**
     * The table name is spliced into the SQL, while the id is a bound argument. The cursor is
     * closed by use. The row must exist, since the first column of the first row is read without
     * checking moveToFirst. Passed comes back as the text "1" or "0".
     */
    private fun passed(table: String, id: Int) = DatabaseIO.database(app).readableDatabase
        .rawQuery("SELECT Passed FROM $table WHERE id = ?", arrayOf("$id")).use { it.moveToFirst(); it.getString(0) }

    @Test fun scoresWritesPassedAndShowsTheResult() {
        // Index 10 with quiz id 1 must set the title from EXTRAS and number each question group in
        // order.
        val quiz = start(10, """{"id":1,"title":"TOEIC - Quiz 1","SubLevel":1}""")
        assertEquals("TOEIC - Quiz 1", quiz.title)
        val adapter = quiz.list().expandableListAdapter as QuizAdapter
        assertEquals(listOf("1. The manager ___ the plan.", "2. Sales rose ___ ten percent."), (0..1).map { adapter.getGroup(it) })
        // Choice 1 of question 1 and choice 2 of question 2 give one right answer out of two.
        // Passed is written per question row: "1" for id 1 and "0" for id 2.
        quiz.choose(0, 1)
        quiz.choose(1, 2)
        quiz.findViewById<View>(R.id.fab).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("1 right answers of 2 questions.", shadowOf(dialog).message)
        assertEquals(listOf("1", "0"), listOf(passed("TOEICTest", 1), passed("TOEICTest", 2)))

        // The negative button leaves the picks in place. After idle, a freshly built row for the
        // wrong pick (question 1, choice 2) shows holo red.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val wrong = adapter.getChildView(1, 2, false, null, quiz.list()).findViewById<TextView>(R.id.quiz_item_text)
        assertEquals(app.getColor(android.R.color.holo_red_dark), wrong.currentTextColor)

        quiz.findViewById<View>(R.id.fab).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse((0..1).any { q -> (0..3).any { (adapter.getChild(q, it) as AnswerItem).isChecked } })
    }

    @Test fun passageHeaderAndItsQuestions() {
        // For index 9, the passage content fills the expandable_text header above its two
        // questions.
        val quiz = start(9, """{"id":1,"title":"Reading Comprehension 1","content":"Notice: closed."}""")
        assertEquals("Notice: closed.", quiz.findViewById<TextView>(R.id.expandable_text).text.toString())
        assertEquals(2, quiz.list().expandableListAdapter.groupCount)
        // Choosing choice 1 of the first question and submitting writes Passed "1" to
        // comprehension row id 2. The first question of passage 1 is therefore stored as row 2.
        quiz.choose(0, 1)
        quiz.findViewById<View>(R.id.fab).performClick()
        assertEquals("1", passed("comprehension", 2))
    }

    @Test fun passageListLaidOutWhileItsQuestionsLoad() {
        val intent = Intent(app, ListenQActivity::class.java).putExtra("TABLE_INDEX", 9).putExtra("EXTRAS", """{"id":1,"title":"Passage"}""")
        // Stops before resume and idle, so the list is laid out while the loaded questions are
        // still undelivered. The list must survive that pass and show both groups once idle()
        // delivers them.
        val quiz = Robolectric.buildActivity(ListenQActivity::class.java, intent).create().start().postCreate(null).get()
        quiz.list().layout(0, 0, 480, 800) // a layout pass before the loaded questions are delivered
        idle()
        assertEquals(2, quiz.list().expandableListAdapter.groupCount)
    }

    @Test fun questionJsonKeys() {
        val db = DatabaseIO.database(app)
        // getQQuestion returns a list of JSON objects with the question text, an answers array,
        // QNumber and a correct letter.
        val toeic = db.getQQuestion(2, 10)[0]
        assertEquals("Send it ___ email.", toeic.getString("question"))
        assertEquals(listOf("in", "at", "by", "to"), toeic.getJSONArray("answers").let { a -> (0 until a.length()).map { a.getString(it) } })
        assertEquals(1, toeic.getInt("QNumber"))
        assertEquals("c", toeic.getString("correct"))
        // The same first argument under index 7 yields a different row, with QNumber 3.
        assertEquals(3, db.getQQuestion(2, 7)[0].getInt("QNumber"))
        // getOQuestion returns exactly one item here, with three answers. getPQuestion returns a
        // single object that also holds an image URL.
        val response = db.getOQuestion(2, 2).single()
        assertEquals(3, response.getJSONArray("answers").length())
        assertEquals("b", response.getString("correct"))
        val photo = db.getPQuestion(2)
        assertEquals("c", photo.getString("correct"))
        assertEquals("https://github.com/sample-dev/toeic/blob/master/images/p1_2.jpg?raw=true", photo.getString("image"))
    }

    @Test fun scoringRule() {
        // Against correct "b", only the choice at position 1 scores true; positions 0 and 2 do
        // not.
        assertEquals(listOf(false, true, false), (0..2).map { AnswerItem(it, 1, "x", "b").compareValue(true) })
        val db = DatabaseIO.database(app)
        // updatePassed returns 1 for the row it changed. The two middle arguments (2, 1) land on
        // TOEICTest id 3 for index 10, while (0, 3) land on completion id 3 for index 8.
        assertEquals(1, db.updatePassed(10, 2, 1, true))
        assertEquals("1", passed("TOEICTest", 3))
        assertEquals(1, db.updatePassed(8, 0, 3, true))
        assertEquals("1", passed("completion", 3))
    }
}
