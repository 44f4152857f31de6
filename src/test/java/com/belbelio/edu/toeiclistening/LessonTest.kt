/*
 * Drives LessonActivity under Robolectric, opened on the first listening lesson read from the
 * app's database, and checks the transcript in the WebView, the hand-over of audio to the player,
 * favourite and recent storage, text size, printing, the quiz overlay, switching lessons from the
 * playlist, recreation and translating a selection. The @Before method reads the lessons through
 * AppUseCase, binds PlaybackService before the activity starts, then waits until the view model's
 * playlist is filled and the progress bar is gone. Tests act on the fragment's views, calling idle
 * after each action so main-looper and background work settle before assertions.
 */
package com.belbelio.edu.toeiclistening

import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.dialog.PlaylistListDialogFragment
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonActivity
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonFragment
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonViewModel
import com.belbelio.edu.toeiclistening.ui.dialog.TranslateDialogFragment
import com.belbelio.edu.toeiclistening.ui.presenter.quiz.QuizFragment
import com.elearn.listening.speaking.helper.TranslateHelper
import com.elearn.listening.speaking.helper.TranslateServer
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.media.ui.MaxPlayerFragment
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** A listening lesson in LessonActivity, opened with the lesson "At the Airport". */
@RunWith(RobolectricTestRunner::class)
class LessonTest {
    /**
     * Runs after every test, so no activity or PlaybackService from one test is still there when
     * the next one starts.
     */
    @After
    fun stop() = closeApp()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the same database as the app through DAO(app), so tests can check what the screen
     * wrote there.
     */
    private val useCase = AppUseCase(AppRepositoryImpl(DAO(app)))
    private lateinit var lessons: List<EntryItem>
    /**
     * All lateinit fields are set in open(); reading one before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<LessonActivity>
    private lateinit var activity: LessonActivity
    private lateinit var fragment: LessonFragment
    private lateinit var viewModel: LessonViewModel

    /**
     * Looks up inside the fragment's view, not the activity's; requireView throws if the fragment
     * held in the field has no view, which is why it is reassigned after recreate.
     */
    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)
    private val webView get() = view<WebView>(R.id.webView)
    /**
     * Falls back to an empty string before any page is loaded, so contains checks simply fail
     * instead of throwing.
     */
    private val shownHtml get() = shadowOf(webView).lastLoadDataWithBaseURL?.data ?: ""

    /**
     * Runs the toolbar item as a tap would, then idles so the item's effects are done before the
     * caller asserts.
     */
    private fun menu(id: Int) {
        view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Before
    fun open() {
        // last() waits for the flow's final emission, taken as the loaded list; data!! throws if
        // it is null. The assertions rely on the order: lessons[0] is "At the Airport" and
        // lessons[1] "A Job Interview".
        lessons = runBlocking { useCase.getMainItems(EntryItem(title = "", table = TABLE.LISTENING), false).last() }
            .data!!.map { it as EntryItem }
        // Must come before the activity starts, so the binding is answered when the player
        // connects.
        bindPlaybackService()
        screen = Robolectric.buildActivity(LessonActivity::class.java,
            Intent(app, LessonActivity::class.java).putExtra("item", lessons[0])).open()
        activity = screen.get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as LessonFragment
        // ViewModelProvider(fragment) returns the instance already scoped to the fragment, so the
        // test reads the screen's own state.
        viewModel = ViewModelProvider(fragment)[LessonViewModel::class.java]
        // Playing the lesson reloads the page once more (updateUiForPlayingMediaItem): wait for it.
        idle { viewModel.playlist.isNotEmpty() && view<View>(R.id.progressBar).visibility == View.GONE }
    }

    /**
     * The latest dialog must be an AlertDialog with a list; performItemClick at the position acts
     * as a tap on that row.
     */
    private fun dialogChoose(position: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, 0)
        idle()
    }

    @Test
    fun opensTheTranscriptHandsTheAudioToThePlayerAndBecomesRecent() {
        assertTrue(shownHtml.contains("At the Airport") && shownHtml.contains("Where is gate 5?"))
        // The recent lesson is stored as JSON and must decode to an item equal to the opened one.
        assertEquals(lessons[0], Gson().fromJson(Pref.getRecent(app), EntryItem::class.java))
        assertEquals(listOf(lessons[0]), viewModel.playlist)
        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_max_player) as MaxPlayerFragment
        assertEquals("At the Airport", player.playerModel.state.value.title)
        // The ad container holds exactly one child after the screen opens.
        assertEquals(1, view<LinearLayout>(R.id.adView).childCount)
    }

    @Test
    fun favouriteTogglesTheDatabaseTheStoredListAndTheIcon() {
        // The lesson starts as a favourite, so the first click turns isFavorite to 0 and the
        // second back to 1.
        val favorite = view<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.menu_favorite)
        assertTrue(favorite.isVisible)
        menu(R.id.menu_favorite)
        idle { viewModel.isFavorite.value == 0 }
        // After the first click, querying with the lesson and true returns no items.
        assertTrue(runBlocking { useCase.getMainItems(lessons[0], true).last() }.data!!.isEmpty())
        menu(R.id.menu_favorite)
        idle { viewModel.isFavorite.value == 1 }
        // The stored list is merged by id: one entry for the lesson after two clicks.
        val stored: List<EntryItem> = Gson().fromJson(Pref.getFavoriteItems(app), object : TypeToken<List<EntryItem>>() {}.type)
        assertEquals(listOf(lessons[0].id), stored.map { it.id })
        // A lesson without a favourite value hides the heart.
        viewModel.loadContentWithItem(lessons[0].copy(favorite = null))
        idle { !favorite.isVisible }
    }

    @Test
    fun textSizeResizesTheTranscriptAndIsStored() {
        menu(R.id.menu_text_size)
        // Row 4 of the text size dialog is expected to be LARGEST, applied to the WebView and
        // stored by its name.
        dialogChoose(4)
        assertEquals(WebSettings.TextSize.LARGEST, webView.settings.textSize)
        assertEquals("LARGEST", Pref.getTextSize(app))
        // Exactly one reload applies the new size to the page already shown.
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun printHandsThePageToThePrintService() {
        // Clears earlier logs, so only entries from this menu action are counted.
        ShadowLog.clear()
        menu(R.id.menu_print)
        // Robolectric has no print service; PrintManager.print says so, which shows the job reached it.
        assertEquals(listOf("PrintManager"), ShadowLog.getLogs().map { it.tag }.filter { it == "PrintManager" })
    }

    @Test
    fun quizButtonPutsTheLessonsQuizOverItAndBackRemovesIt() {
        // fabQuiz adds a QuizFragment with the tag "QUIZ_FRAGMENT" over the lesson; its questions
        // load after that, hence the second wait.
        view<View>(R.id.fabQuiz).performClick()
        idle()
        val quiz = activity.supportFragmentManager.findFragmentByTag("QUIZ_FRAGMENT") as QuizFragment
        idle { quiz.quizAdapter.itemCount == 2 }
        assertEquals("1. Which gate is it?", quiz.quizAdapter.questionsMap.keys.first().title)
        // Back must only remove the quiz fragment, leaving the activity running.
        activity.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("QUIZ_FRAGMENT"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun playlistPlaysTheTappedLessonAndTheScreenFollows() {
        // Playing another lesson through the view model must change the page, since the screen
        // follows the item now playing.
        viewModel.playRadio(lessons[1])
        idle { shownHtml.contains("A Job Interview") }
        view<View>(R.id.fabPlaylist).performClick()
        idle()
        // The playlist sheet is a child of LessonFragment; it has two rows because both lessons
        // have been played, and row 0 is the first lesson.
        val sheet = fragment.childFragmentManager.findFragmentByTag("playlist") as PlaylistListDialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.playlistRecycleView)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { shownHtml.contains("At the Airport") }
    }

    private fun selectAndTranslate(): ActionMode {
        // The callback adds no menu items itself, so the item with id 110101 looked up later was
        // added by the app's code.
        val mode = webView.startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        })!!
        // Performing the item makes the WebView evaluate the script that reads the selection;
        // tests check it through lastEvaluatedJavascript.
        mode.menu.performIdentifierAction(110101, 0)
        return mode
    }

    @Test
    fun aRecreatedScreenKeepsThePlayingLessonAndStillTranslates() {
        viewModel.playRadio(lessons[1])
        idle { shownHtml.contains("A Job Interview") }
        // recreate destroys the activity and builds a new one, so activity and fragment must be
        // read again; the old ones hold views of the destroyed instance.
        screen.recreate()
        activity = screen.get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as LessonFragment
        // A fixed wait of 50 looper rounds with 10 ms pauses, about half a second, before the page
        // is checked.
        repeat(50) { idle(); Thread.sleep(10) }
        assertTrue(shownHtml.contains("A Job Interview"))
        // The recent item is still lessons[1], although the intent extra recreated with the
        // activity names lessons[0].
        assertEquals(lessons[1].id, Gson().fromJson(Pref.getRecent(app), EntryItem::class.java).id)
        selectAndTranslate()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.endsWith("JSInterface.getText(txt); })()"))
    }

    @Test
    fun selectionOffersTranslateAndTheTranslationShowsInTheSheet() {
        assertEquals("Translate", selectAndTranslate().menu.findItem(110101).title)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.endsWith("JSInterface.getText(txt); })()"))
        // The page's script hands the selection to JSInterface on the WebView's own thread.
        val server = TranslateServer.start(0)
        TranslateHelper.url = "http://127.0.0.1:${server.address.port}/translate"
        val bridge = shadowOf(webView).getJavascriptInterface("JSInterface") as LessonFragment.JSInterface
        // The bridge is called from a separate thread, and join waits until the call returns
        // before idle polls for the sheet.
        thread { bridge.getText("gate") }.join()
        idle { fragment.childFragmentManager.findFragmentByTag("translate") != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("translate") as TranslateDialogFragment
        assertEquals("[vi] gate", sheet.requireView().findViewById<TextView>(R.id.descriptionTextView).text.toString())
        // Stops the server and clears the URL so later tests do not reach a stopped server.
        server.stop(0)
        TranslateHelper.url = null
    }
}
