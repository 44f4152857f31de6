/*
 * Hosts the media session in a Hilt-injected MediaSessionService so external controllers,
 * including ServiceHelper's browser, can drive the shared ExoPlayer. onCreate wraps the injected
 * player in a ForwardingPlayer, builds the session on it, then registers a listener, and
 * onGetSession hands that one session to every controller. When the system refuses a foreground
 * start, the listener posts a plain notification that opens the main activity.
 */
package com.library.media.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.OptIn
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.library.media.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MediaSessionService::class)
@OptIn(UnstableApi::class)
class PlaybackService : Hilt_PlaybackService() {

    @Inject
    lateinit var exoPlayer: ExoPlayer

    private lateinit var player : Player

    private lateinit var mediaSession: MediaSession

    override fun onCreate() {
        super.onCreate()
        // initializeSession reads the lateinit player, so initializePlayer must run first.
        initializePlayer()
        initializeSession()
        setListener(MediaSessionServiceListener())
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player: Player = mediaSession.player
        // Swiping the app away stops the service only when playback is not requested or the
        // playlist is empty; otherwise audio keeps playing in the background.
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Only the session is released here; the ExoPlayer it wraps is the app-wide singleton that
        // PlaybackController also holds.
        mediaSession.release()
        clearListener()
        super.onDestroy()
    }

    private fun initializePlayer() {
        player = object : ForwardingPlayer(exoPlayer) {}
    }

    private fun initializeSession() {
        // Artwork goes through CacheBitmapLoader, which reuses the last decoded bitmap when the
        // same URI is requested again.
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(
                TaskStackBuilder.create(this).run {
                    // The activity is looked up by name at runtime, so Class.forName throws
                    // ClassNotFoundException if that class is absent. FLAG_IMMUTABLE is required
                    // for PendingIntents on Android 12 and later.
                    addNextIntent(Intent(this@PlaybackService, Class.forName(MAIN_ACTIVITY_CLASS_NAME)))
                    getPendingIntent(0, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
                }
            ).setBitmapLoader(CacheBitmapLoader(DataSourceBitmapLoader(this)))
            .build()
    }

    private inner class MediaSessionServiceListener : Listener {
        override fun onForegroundServiceStartNotAllowedException() {
            with(NotificationManagerCompat.from(this@PlaybackService)) {
                ensureNotificationChannel(this)
                // The channel is ensured before the notification is built because, from Android 8,
                // a notification posted to a missing channel is not shown. Tapping the
                // notification opens the main activity, and auto-cancel then dismisses it.
                val builder = NotificationCompat.Builder(
                    this@PlaybackService, CHANNEL_ID)
                    .setContentIntent(
                        TaskStackBuilder.create(this@PlaybackService).run {
                            addNextIntent(Intent(this@PlaybackService, Class.forName(MAIN_ACTIVITY_CLASS_NAME)))
                            getPendingIntent(0, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
                        }
                    ).setSmallIcon(R.drawable.ic_media_music)
                    .setContentTitle(getString(R.string.notification_content_title))
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(getString(R.string.notification_content_text))
                    ).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                // Without notification permission the method returns silently and nothing is
                // shown, although the channel was already created above.
                if (ActivityCompat.checkSelfPermission(
                        this@PlaybackService,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                notify(NOTIFICATION_ID, builder.build())
            }
        }

        private fun ensureNotificationChannel(notificationManagerCompat: NotificationManagerCompat) {
            // Channels exist only from Android 8 (O), so there is nothing to create on older
            // versions or when the channel is already registered.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManagerCompat.getNotificationChannel(CHANNEL_ID) != null) {
                return
            }
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManagerCompat.createNotificationChannel(channel)
        }

    }

    companion object {
        private const val CHANNEL_ID = "session_notification_channel_id"
        /**
         * The ID is fixed, so each later failure replaces the earlier notification instead of
         * adding another.
         */
        private const val NOTIFICATION_ID = 291
        private const val MAIN_ACTIVITY_CLASS_NAME = "com.belbelio.edu.toeiclistening.MainActivity"
    }

}
