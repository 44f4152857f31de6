/*
 * Drives real screens inside MainActivity's navigation host: each test navigates straight to a
 * destination with an EntryItem as the "item" argument, waits for the list rows, then taps and
 * checks where navigation or intents lead. Before MainActivity starts, open gives the shadow
 * application the PlaybackService binder so the activity's bind to the session service is
 * answered. Database queries run on IO threads, so settle mixes main-looper idling with real
 * sleeps and throws if its condition never holds. screen reads the nav host's last child fragment,
 * so it follows navigation. tearDown destroys the activity before the service.
 */
package com.belbelio.edu.toeiclistening.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaSessionService
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.MainActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.ui.dialog.TranslateDialogFragment
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonActivity
import com.elearn.listening.speaking.helper.TranslateHelper
import com.elearn.listening.speaking.helper.TranslateServer
import com.library.media.service.PlaybackService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The category, items and content screens in MainActivity's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class CateScreensTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, since activity is only assigned in open.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.fragments.last()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Action and class name identify the bind this test answers; the same instance is the key
     * handed to the shadow application.
     */
    private val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    private val service = Robolectric.buildService(PlaybackService::class.java, bind)
    private lateinit var main: ActivityController<MainActivity>

    /** MainActivity with its player bound to PlaybackService, as Android would bind it. */
    private fun open(destination: Int, table: TABLE, id: Int = 0, title: String = table.name) {
        // Registered before the activity is built, since the bind is made during setup.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PlaybackService::class.java), service.create().get().onBind(bind)
        )
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        // Navigating with the item bundle skips the screens that would normally pass it; the title
        // defaults to the table name.
        nav.navigate(destination, bundleOf("item" to EntryItem(id, title = title, table = table)))
        settle()
    }

    @After
    fun tearDown() {
        main.destroy()
        service.destroy()
    }

    /** Runs the main looper and its frames until a condition holds (queries run on IO threads). */
    private fun settle(until: () -> Boolean = { true }) {
        // Each round advances the looper 20 ms and sleeps 10 ms of real time, so 200 rounds wait
        // about two seconds before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun rows(count: Int): List<RecyclerView.ViewHolder> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the exact count of attached rows, so a list with more rows than expected never
        // settles and fails.
        settle { list.childCount == count }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    private fun RecyclerView.ViewHolder.text(id: Int) = itemView.findViewById<TextView>(id).text.toString()

    private fun fab() = screen.requireView().findViewById<View>(R.id.floatingActionButton)

    @Test
    fun testPartShowsLevelsAndOpensOne() {
        open(R.id.cateFragment, TABLE.CONVERSATIONS)
        val levels = rows(2)
        assertEquals("Conversations 1", levels[0].text(R.id.titleTextView))
        // A level's description is its score, passed over total: "0/3" before any answer; the test
        // part also hides the favourites button.
        assertEquals("Scores: 0/3", levels[0].text(R.id.descriptionTextView))
        assertFalse(fab().isVisible)
        // Tapping a level navigates within the graph to the quiz.
        levels[0].itemView.performClick()
        settle()
        assertEquals(R.id.quizFragment, nav.currentDestination!!.id)
    }

    @Test
    fun lessonOpensTheLessonActivity() {
        open(R.id.cateFragment, TABLE.LISTENING)
        // A lesson row starts LessonActivity instead of navigating, with the entry parcelled under
        // "item".
        rows(3)[0].itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, started.component!!.className)
        assertEquals("At the Airport", started.getParcelableExtra("item", EntryItem::class.java)!!.title)
    }

    @Test
    fun wordTableFavouritesAndContent() {
        open(R.id.cateFragment, TABLE.TOEIC_WORDS)
        // Word tables show the definition as each row's description.
        assertEquals("the time by which work must be done", rows(2)[1].text(R.id.descriptionTextView))
        assertTrue(fab().isVisible)
        // The button switches to favourites only, leaving one row here.
        fab().performClick()
        rows(1)[0].itemView.performClick()
        settle()
        assertEquals(R.id.contentFragment, nav.currentDestination!!.id)
        assertEquals("invoice", screen.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val web = shadowOf(screen.requireView().findViewById<WebView>(R.id.webView))
        // The content screen titles its toolbar with the word and loads its HTML into the WebView
        // later, so the load is awaited.
        settle { web.lastLoadDataWithBaseURL?.data == "<p>invoice: a bill.</p>" }
    }

    @Test
    fun itemsSearchFavouritesAndHeart() {
        open(R.id.itemsFragment, TABLE.MOST_WORD)
        assertEquals("hello", rows(2)[0].text(R.id.titleTextView))
        val search = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu
            .findItem(R.id.menu_search).actionView as SearchView
        // Search ignores case: "THA" finds "thanks".
        search.setQuery("THA", false)
        assertEquals("thanks", rows(1)[0].text(R.id.titleTextView))
        // Clearing the query restores the list before the favourites filter is turned on and off
        // again.
        search.setQuery("", false)
        fab().performClick()
        assertEquals("hello", rows(1)[0].text(R.id.titleTextView))
        fab().performClick()

        // The row is bound again (a new view holder) once the database says the flip is done.
        fun heart() = rows(2)[1].itemView.findViewById<ImageButton>(R.id.favoriteButton)
        heart().performClick()
        // Compared by resource id, which Robolectric records for the drawable; the heart is
        // fetched afresh on each check.
        settle { shadowOf(heart().drawable).createdFromResId == R.drawable.ic_favorited_normal }
    }

    @Test
    fun translateThroughTheStandInAndOffline() {
        // Translation requests go to a local server on a free port for this test.
        val server = TranslateServer.start(0)
        TranslateHelper.url = "http://127.0.0.1:${server.address.port}/translate"
        open(R.id.itemsFragment, TABLE.TOPIC_IDIOMS, title = "Money")
        val translate = rows(2)[0].itemView.findViewById<View>(R.id.translateButton)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Replaces the active network's capabilities; with no NET_CAPABILITY_INTERNET the screen
        // treats the device as offline.
        fun network(internet: Boolean) = shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (internet) shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })

        network(internet = false)
        translate.performClick()
        // Offline, the tap only shows the no-connection toast.
        assertEquals(activity.getString(R.string.no_connection_message), ShadowToast.getTextOfLatestToast())

        network(internet = true)
        translate.performClick()
        // The reply arrives off the main thread; the sheet is added to the screen's child manager
        // under the tag "translate".
        settle { screen.childFragmentManager.findFragmentByTag("translate") != null }
        val sheet = screen.childFragmentManager.findFragmentByTag("translate") as TranslateDialogFragment
        // The sheet title is the translation and the source joined by " | "; this test saves no
        // language, and "vi" is what goes out.
        assertEquals("[vi] cost an arm and a leg | cost an arm and a leg",
            sheet.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
        // Still one toast in all: the online tap added none.
        assertEquals(1, ShadowToast.shownToastCount())
        server.stop(0)
        TranslateHelper.url = null
    }
}
