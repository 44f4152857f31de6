/*
 * Handles hardware media button broadcasts by mapping each key code to a call on the running
 * player service. Only key-down events act. The service is fetched through its static instance, so
 * buttons do nothing when no instance exists. Exceptions from the service are caught per key; some
 * are printed and some are discarded.
 */
package com.belbelio.edu.toeiclistening.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.belbelio.edu.toeiclistening.player.PlayerService;

public class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Each press arrives as a down and an up event, and acting only on down keeps one
            // press from triggering twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                PlayerService playerService = PlayerService.getInstance();
                if (playerService == null) {
                    return;
                }

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD:
                        try {
                            // Skip forward passes false and skip backward passes true to the same
                            // seek method; failures are dropped without logging.
                            playerService.seekTime(false);
                        } catch (Exception ex) {

                        }
                        break;

                    case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD:
                        try {
                            playerService.seekTime(true);
                        } catch (Exception ex) {

                        }
                        break;

                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        try {
                            playerService.nextAudio();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        try {
                            playerService.previousAudio();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;

                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        try {
                            // Stop ends playback through kill, and errors there are not logged.
                            playerService.kill();
                        } catch (Exception ex) {

                        }
                        break;

                    // All four play and pause keys share one toggle: a playing service pauses, a
                    // paused one resumes, and any other state is left alone.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        try {
                            if (playerService.isPlaying()) {
                                playerService.pauseMedia(true);
                            } else if (playerService.isPause()) {
                                playerService.playMedia();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        }
    }
}
