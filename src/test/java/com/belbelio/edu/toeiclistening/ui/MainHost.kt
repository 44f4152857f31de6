package com.belbelio.edu.toeiclistening.ui

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.os.bundleOf
import androidx.media3.session.MediaSessionService
import androidx.navigation.findNavController
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.MainActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.idle
import com.library.media.service.PlaybackService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * MainActivity with PlaybackService bound, as the app starts. The app sees a network with
 * internet (the build's test settings send requests to any host but this machine to a closed local
 * port: sounds and photos on their hosts fail to load). After the test the activity
 * and the service are destroyed, so the service's session does not clash with the next test's.
 */
class MainHost : ExternalResource() {
    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    private val service = Robolectric.buildService(PlaybackService::class.java, intent)
    private lateinit var main: ActivityController<MainActivity>
    val activity get() = main.get()
    val player get() = service.get().exoPlayer
    val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    override fun before() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PlaybackService::class.java), service.create().get().onBind(intent)
        )
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    override fun after() {
        main.destroy()
        service.destroy()
    }

    fun open(destination: Int, item: EntryItem? = null) {
        nav.navigate(destination, item?.let { bundleOf("item" to it) })
        idle()
    }
}
