/*
 * Handles the notification's button intents by reading a string command from the ACTION extra and
 * forwarding it to the running player service. A command that matches no case does nothing, and so
 * does any command while no service instance exists.
 */
package com.belbelio.edu.toeiclistening.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belbelio.edu.toeiclistening.player.PlayerService;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to empty, which matches no case, so an intent without the extra is ignored.
        String action = "";
        if (intent.hasExtra("ACTION")) {
            action = intent.getStringExtra("ACTION");
        }

        // May be null when no player is running, so each case checks before calling.
        PlayerService playerService = PlayerService.getInstance();

        switch (action){
            case "PLAY":
                if (playerService != null) {
                    try {
                        playerService.playMedia();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case "PAUSE":
                if (playerService != null) {
                    try {
                        // Passes true, the same argument the media button receiver uses for pause.
                        playerService.pauseMedia(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case "NEXT":
                if (playerService != null) {
                    try {
                        playerService.nextAudio();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case "PREVIOUS":
                if (playerService != null) {
                    try {
                        playerService.previousAudio();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case "KILL":
                if (playerService != null) {
                    try {
                        // Unlike the other commands, a failure here is discarded without a stack
                        // trace.
                        playerService.kill();
                    } catch (Exception ex) {

                    }
                }
                break;
        }
    }
}
