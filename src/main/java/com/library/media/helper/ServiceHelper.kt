/*
 * Connects a MediaBrowser to PlaybackService's session asynchronously. initializeBrowser must run
 * before releaseFuture, which disconnects the browser or drops a pending connection.
 */
package com.library.media.helper

import android.content.ComponentName
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.library.media.service.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ServiceHelper(private val context: Context): CoroutineScope by MainScope() {
    private lateinit var browserFuture: ListenableFuture<MediaBrowser>

    @OptIn(UnstableApi::class)
    fun initializeBrowser() {
        browserFuture = MediaBrowser.Builder(context, SessionToken(context, ComponentName(context, PlaybackService::class.java))).buildAsync()
    }

    @OptIn(UnstableApi::class)
    fun releaseFuture() {
        // If initializeBrowser never ran, reading the lateinit future throws, and the catch turns
        // the call into a no-op.
        try {
            MediaBrowser.releaseFuture(browserFuture)
        } catch (e: Exception) {
        }
    }
}
