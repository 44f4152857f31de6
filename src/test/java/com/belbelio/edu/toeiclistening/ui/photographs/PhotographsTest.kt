package com.belbelio.edu.toeiclistening.ui.photographs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import com.belbelio.edu.toeiclistening.ui.presenter.photographs.PhotographsViewModel
import com.library.media.di.MediaModule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The photograph pages of a level, through their view model. */
@RunWith(RobolectricTestRunner::class)
class PhotographsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val media = MediaModule()
    private val cache = media.provideDownloadCache(context)
    private val player = media.providePlayer(context, cache)
    private val downloads = media.provideDownloadManager(context, cache)
    private val model = PhotographsViewModel(
        AppUseCase(AppRepositoryImpl(DAO(context))),
        media.provideMediaServiceHandler(context, player, media.provideDownloadHandler(context, downloads))
    ).apply { getQuestions(EntryItem(1, title = "Photographs 1", table = TABLE.PHOTOGRAPHS)) }

    /** Robolectric's default network has no capabilities: give it internet. */
    @Before
    fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        player.release()
        downloads.release()
        cache.release()
    }

    /** The media item is built on the IO dispatcher and handed over on the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun selectingAPagePlaysItsAudioTitledNOf10() {
        assertEquals(listOf(1, 2), model.photographs.value.map { it.id })
        model.onPageSelected(1, context)
        idleUntil { player.currentMediaItem != null }
        val item = player.currentMediaItem!!
        assertEquals("https://raw.githubusercontent.com/sample-dev/toeic/master/audios/p1_2.mp3", item.localConfiguration!!.uri.toString())
        assertEquals("2/10", item.mediaMetadata.title)
    }

    @Test
    fun offlineShowsTheNoConnectionMessage() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        model.onPageSelected(0, context)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        assertNull(player.currentMediaItem)
    }
}
