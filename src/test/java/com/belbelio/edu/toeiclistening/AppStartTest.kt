/*
 * Launches MainActivity under Robolectric on a tall screen, so every row of the Home and More
 * lists is laid out, and closes the app after each test. The helpers switch the tab pager, tap a
 * row by title, or run a toolbar menu item, then let queued main-thread work finish. The tests
 * check where each row navigates or which intent it starts, when the recent-lesson menu opens
 * LessonActivity, and that a paid purchase sets the remove-ad flag so the next launch adds no
 * banner.
 */
package com.belbelio.edu.toeiclistening

import android.content.Intent
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.MoreAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start itself (StartTest) aside: Home's and More's routing, the tabs menu, remove ads by purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class AppStartTest {
    @After
    fun stop() = closeApp()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    /**
     * The nav host's first child is the tabs fragment holding the pager and toolbar.
     */
    private val tabs get() = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0]

    @Before
    fun start() {
        activity = launchMain().get()
    }

    /** Taps the row titled [title] on tab [page] (0 Home, 1 More). */
    private fun tap(page: Int, title: String) {
        // Selecting the page and then idling lets the pager create and lay out that page's
        // fragment before it is looked up.
        tabs.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = page
        idle()
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which here
        // is the page position.
        val list = tabs.childFragmentManager.findFragmentByTag("f$page")!!.requireView() as RecyclerView
        val position = (list.adapter as MoreAdapter).currentList.indexOfFirst { it.title == title }
        // findViewHolderForAdapterPosition returns null for rows not laid out, which the tall
        // configured screen avoids.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Checks both the destination and the table of the "item" argument, then pops back so the next
     * tap starts again from the tabs.
     */
    private fun landedOn(destination: Int, table: TABLE?) {
        assertEquals(destination, nav.currentDestination?.id)
        assertEquals(table, nav.currentBackStackEntry?.arguments?.getParcelable<EntryItem>("item")?.table)
        nav.popBackStack()
        idle()
    }

    private fun menu(id: Int) {
        tabs.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun homeRoutesPartsToCategoriesPronunciationAndStoreEntriesToIntents() {
        tap(0, "Conversations")
        landedOn(R.id.cateFragment, TABLE.CONVERSATIONS)
        tap(0, "Pronunciation")
        landedOn(R.id.pronunciationFragment, null)
        tap(0, "Rate app")
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            shadowOf(app).nextStartedActivity.dataString)
        tap(0, "More app")
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains("/store/apps/developer?id="))
        tap(0, "Feedback")
        // Feedback starts a SENDTO mail intent rather than a screen in the app.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun moreRoutesMostCommonListsToItemsAndTheRestToCategories() {
        tap(1, "Most Common Phrases")
        landedOn(R.id.itemsFragment, TABLE.MOST_PHRASE)
        tap(1, "SAT Words")
        landedOn(R.id.cateFragment, TABLE.SAT)
    }

    @Test
    fun menuRecentOpensTheLastLessonOnlyWhenOneIsSaved() {
        menu(R.id.menu_recent)
        // Nothing is saved as recent yet, so the menu starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        val lesson = EntryItem(id = 2, title = "A Job Interview", table = TABLE.LISTENING)
        Pref.saveRecent(app, Gson().toJson(lesson))
        menu(R.id.menu_recent)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, intent.component?.className)
        // The saved JSON comes back as an equal EntryItem passed to the lesson screen.
        assertEquals(lesson, intent.getParcelableExtra<EntryItem>("item"))
    }

    @Test
    fun purchaseIsUnpaidUnlessTheTestPaysAndThenTheNextStartShowsNoBanner() {
        // productDetailsList is private and filled asynchronously, so the test reads it by
        // reflection and idles until it is non-empty before buying.
        val details = MainActivity::class.java.getDeclaredField("productDetailsList").apply { isAccessible = true }
        idle { (details.get(activity) as List<*>).isNotEmpty() }
        // One child in the banner container means an ad is shown.
        assertEquals(1, activity.binding.bannerAd.childCount)
        menu(R.id.menu_purchase)
        // With no test purchase queued, the purchase menu leaves remove-ad unset.
        assertFalse(Pref.isRemoveAd(app))

        val purchase = Purchase("""{"purchaseToken":"token-1"}""", "")
        BillingClient.setTestPurchase(purchase)
        menu(R.id.menu_purchase)
        // A queued purchase makes the same menu set remove-ad and acknowledge the purchase.
        assertTrue(Pref.isRemoveAd(app))
        assertTrue(purchase.isAcknowledged)

        // A second launch reads the stored flag and adds nothing to the banner.
        assertEquals(0, launchMain().get().binding.bannerAd.childCount)
    }
}
