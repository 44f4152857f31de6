package com.belbelio.edu.toeiclistening

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.library.media.service.PlaybackService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until a condition holds (work on Dispatchers.IO finishes meanwhile). */
fun idle(until: () -> Boolean = { true }) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/**
 * The system's part of a start: when the player connects to PlaybackService, the real service
 * answers the binding, as Android would.
 */
fun bindPlaybackService() {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    val service = Robolectric.buildService(PlaybackService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, PlaybackService::class.java), service.onBind(intent)
    )
}

/** MainActivity as the launcher starts it. */
fun launchMain(): ActivityController<MainActivity> {
    bindPlaybackService()
    val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { idle() }
}
