package com.belbelio.edu.toeiclistening

import android.app.Activity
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

var service: ServiceController<PlaybackService>? = null
    private set

/**
 * The system's part of a start: when the player connects to PlaybackService, the real service
 * (one per test; releasePlaybackService ends it) answers the binding, as Android would.
 */
fun bindPlaybackService() {
    if (service != null) return
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    val controller = Robolectric.buildService(PlaybackService::class.java, intent).create()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, PlaybackService::class.java), controller.get().onBind(intent)
    )
    service = controller
}

private val started = mutableListOf<ActivityController<*>>()

/** Starts the activity; closeApp ends it. */
fun <T : Activity> ActivityController<T>.open(): ActivityController<T> {
    started += this
    return setup().also { idle() }
}

/**
 * Ends the test's activities (AppCompat would otherwise recreate them on a night mode change in a
 * later test) and its PlaybackService (a media session id may exist only once in the process).
 */
fun closeApp() {
    started.forEach { it.close() }
    started.clear()
    service?.destroy()
    service = null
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
    return Robolectric.buildActivity(MainActivity::class.java, launch).open()
}
