package com.belbelio.edu.toeiclistening

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.library.media.service.PlaybackService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Runs the main looper until a condition holds (work on Dispatchers.IO finishes meanwhile). */
fun idle(until: () -> Boolean = { true }) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

private var service: ServiceController<PlaybackService>? = null
private var serviceApp: Application? = null

/**
 * The system's part of a start: when the player connects to PlaybackService, the real service
 * (one per test) answers the binding, as Android would.
 */
fun bindPlaybackService() {
    val app = RuntimeEnvironment.getApplication()
    if (serviceApp === app) return
    // The last test's service goes first: a session id may exist only once.
    service?.destroy()
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    val controller = Robolectric.buildService(PlaybackService::class.java, intent).create()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, PlaybackService::class.java), controller.get().onBind(intent)
    )
    service = controller
    serviceApp = app
}

/** The device's part: a network with internet access (Robolectric's default network has none). */
fun online() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** MainActivity as the launcher starts it. */
fun launchMain(): ActivityController<MainActivity> {
    bindPlaybackService()
    val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { idle() }
}
