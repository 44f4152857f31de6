/*
 * Shows the player notification with a fixed id, so each rebuild replaces the one already posted.
 * createNotificationPlayer registers this object with the service and posts the notification; each
 * listener callback rebuilds it from the stored title. destroyNotificationIfExists unregisters it
 * and cancels the notification.
 */
package com.belbelio.edu.toeiclistening.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.player.PlayerService;

/**
 * The player notification: the track title and buttons that send PREVIOUS, PLAY or PAUSE, NEXT
 * and KILL to NotificationReceiver as the "ACTION" extra. While it shows, it listens to the
 * service, so it follows the title and the play state.
 */
public class NotificationService implements CallbackListener.NotificationListener {
    private static final String CHANNEL = "player";
    /**
     * One fixed id, so every notify call replaces the same notification rather than adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;
    private final PlayerService service;
    private final NotificationManager manager;
    private String title;

    public NotificationService(PlayerService service) {
        this.service = service;
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    private NotificationCompat.Action action(int icon, int label, String action) {
        Intent intent = new Intent(service, NotificationReceiver.class).putExtra("ACTION", action);
        // Extras do not make PendingIntents distinct, so each action's hash serves as its request
        // code. With a single code, FLAG_UPDATE_CURRENT would give all four buttons the last
        // ACTION.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(service, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action(icon, service.getString(label), pendingIntent);
    }

    public void createNotificationPlayer(String title) {
        this.title = title;
        service.registerNotificationListener(this);
        // The play state is read at build time: while playing, the middle button sends PAUSE and
        // the notification cannot be swiped away; otherwise it sends PLAY.
        boolean playing = service.isPlaying();
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setOngoing(playing)
                .addAction(action(android.R.drawable.ic_media_previous, R.string.player_previous, "PREVIOUS"))
                .addAction(playing ? action(android.R.drawable.ic_media_pause, R.string.player_pause, "PAUSE")
                        : action(android.R.drawable.ic_media_play, R.string.player_play, "PLAY"))
                .addAction(action(android.R.drawable.ic_media_next, R.string.player_next, "NEXT"))
                .addAction(action(android.R.drawable.ic_menu_close_clear_cancel, R.string.player_close, "KILL"))
                .build());
    }

    public void destroyNotificationIfExists() {
        // Unregisters before cancelling, so a later callback cannot post the notification again.
        service.registerNotificationListener(null);
        manager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void updateTitle(String text) {
        // A new title is stored and shown.
        createNotificationPlayer(text);
    }

    @Override
    public void onPlaying() {
        // Rebuilt with the same title, so the middle button and ongoing flag follow the new play
        // state.
        createNotificationPlayer(title);
    }

    @Override
    public void onCompletedAudio() {
        createNotificationPlayer(title);
    }

    @Override
    public void onPaused() {
        createNotificationPlayer(title);
    }
}
