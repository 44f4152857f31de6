package com.belbelio.edu.toeiclistening.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.belbelio.edu.toeiclistening.listener.CallbackListener;

/**
 * Plays one short pronunciation clip at a time from its URL and reports to the screen's listener:
 * preparing, prepared (duration), playing, paused, completed and the position every 200 ms while
 * playing.
 */
public class ProPlayer {
    private final CallbackListener.PlayerViewListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private float speed = 1f;

    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            listener.onTimeChanged(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 200);
        }
    };

    public ProPlayer(Context context, CallbackListener.PlayerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the clip in hand and prepares this one; it starts once prepared.
     */
    public void play(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                listener.onPreparedAudio(mp.getDuration());
                continueAudio();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletedAudio();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                listener.onPreparing(false);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            listener.onPreparing(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onPreparing(false);
        }
    }

    public void seekTo(int position) {
        if (prepared) mediaPlayer.seekTo(position);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void pauseAudio() {
        if (!isPlaying()) return;
        mediaPlayer.pause();
        listener.onPaused();
    }

    /**
     * Starts the prepared clip at the chosen speed (again from the start once it has completed).
     */
    public void continueAudio() {
        if (!prepared || mediaPlayer.isPlaying()) return;
        if (speed != 1f) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        mediaPlayer.start();
        listener.onPlaying();
        handler.post(timeUpdater);
    }

    /**
     * The speed of this and later clips; a paused clip stays paused.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    /**
     * Releases the player.
     */
    public void stop() {
        handler.removeCallbacks(timeUpdater);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
