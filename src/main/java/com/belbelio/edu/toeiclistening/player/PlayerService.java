/*
 * Plays a playlist of JSON tracks as an Android bound service; each track gives an "audio" path or
 * URL and a "title". Clients bind, take the instance from the binder and register view,
 * notification and activity listeners, then call playTrack. playTrack requests audio focus and
 * hands the track to play, which loads the source on a LoadTask; when the MediaPlayer reports it
 * is prepared, playMedia starts it. A single State field, written by the main thread, worker
 * threads and player callbacks, decides what playMedia, pauseMedia, seekTime and the network retry
 * may do. Completion, focus changes, unplugged headphones and restored connectivity all feed back
 * into these same play, pause and next methods.
 */
package com.belbelio.edu.toeiclistening.player;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.download.DownloadReceiver;
import com.belbelio.edu.toeiclistening.download.DownloadTask;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.notification.BluetoothReceiver;
import com.belbelio.edu.toeiclistening.notification.NotificationService;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.FileUtils;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.belbelio.edu.toeiclistening.util.StorageUtil;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * The service is its own audio focus listener, so requestAudioFocus and abandonAudioFocus both
 * pass this.
 */
public class PlayerService extends Service implements KEYConstants, AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = PlayerService.class.getSimpleName();
    private final IBinder mBinder = new PlayerServiceBinder();
    private ArrayList<JSONObject> playlist;
    /**
     * -1 means no track has been chosen yet; nextAudio from -1 takes index 0, because -1 is below
     * size - 1.
     */
    private int trackPosition = -1;
    private MediaPlayer mediaPlayer;
    /**
     * Last playback position in milliseconds, refreshed every 200 ms by the updateTimeAudio thread
     * while playing; seekTime steps from this value rather than asking the player.
     */
    private long currentPosition = 0;
    /**
     * Track duration in milliseconds, read from the player in playMedia and play; seekTime uses it
     * as the upper bound.
     */
    private int finalTime = 0;
    /**
     * 0f is the "use the saved preference" value: setSpeed with 0 reads the SPEED preference
     * instead.
     */
    private float speed = 0f;
    /**
     * Step sizes in milliseconds for seekTime forward and backward.
     */
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    private NotificationService notificationService;
    private CallbackListener.NotificationListener notificationListener;
    private CallbackListener.PlayerViewListener playerViewListener;
    /**
     * Created lazily on the first registration and set to null in onDestroy, so readers must check
     * for null.
     */
    private ArrayList<CallbackListener.ActivityListener> activityListeners;
    private JSONObject currentTrack;
    private boolean registerNetWorkChange;
    /**
     * Starts as NO; LoadTask sets PREPARE or WAITING, and the play, pause and stop methods move it
     * between PLAYING, PAUSE, LOSS_PAUSE and STOP.
     */
    private State state = State.NO;
    private ComponentName remoteControlReceiver;
    private AudioManager audioManager;
    /**
     * Set only when a client calls getService on the binder and cleared in onDestroy, so
     * getInstance returns null until some client has bound.
     */
    public static PlayerService mInstance;
    /**
     * Returning true reports the error as handled, so MediaPlayer does not go on to call the
     * completion listener; the view only gets its preparing indicator cleared.
     */
    MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (playerViewListener != null) {
                playerViewListener.onPreparing(false);
            }
            return true;
        }
    };
    /**
     * Fires after prepareAsync finishes while state is PREPARE; playMedia then applies the
     * AUTO_START rule. The CACHE_KEY preference defaults to true.
     */
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mPlayer) {
            playMedia();
            if (StorageUtil.loadBool(getApplicationContext(), "CACHE_KEY", true)) {
                if (playerViewListener != null) {
                    playerViewListener.onCache();
                }
            }
        }
    };
    /**
     * State is set to PAUSE first because playMedia acts only in PAUSE, PREPARE or LOSS_PAUSE.
     * With REPEAT on (the default), the same prepared player is rewound and restarted; otherwise
     * nextAudio loads a new track.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mPlayer) {
            try {
                state = State.PAUSE;
                if (playerViewListener != null) {
                    playerViewListener.onCompletedAudio();
                }
                if (notificationListener != null) {
                    notificationListener.onCompletedAudio();
                }
                if (StorageUtil.loadBool(getApplicationContext(), "REPEAT", true)) {
                    seekTo(0);
                    playMedia();
                } else {
                    nextAudio();
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    };
    /**
     * Registered in configService for DownloadManager completion broadcasts. Success is reported
     * only once the current track's audio file exists locally, whichever download the broadcast
     * was for.
     */
    private DownloadReceiver downloadManagerReceiver = new DownloadReceiver(new CallbackListener.DownloadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            try {
                // currentTrack may still be null here; the resulting exception is caught below.
                if (playerViewListener != null && FileUtils.fileExists(getApplicationContext(), currentTrack.getString("audio"))) {
                    playerViewListener.onDownloading(false);
                    playerViewListener.onDownloadSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            if (playerViewListener != null) {
                playerViewListener.onDownloading(false);
            }
        }
    });
    /**
     * Registered only after a LoadTask gives up for lack of connection and leaves state WAITING.
     * On reconnect, state is reset to NO before replaying currentTrack, and the receiver
     * unregisters itself so the retry runs once.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Connectivity.isConnected(context)) {
                if (state == State.WAITING) {
                    MUtil.toastMessage(context, getString(R.string.audio_auto_message));
                    state = State.NO;
                    // play sees the same audio path with a released (null) player and builds a
                    // fresh MediaPlayer and LoadTask.
                    playTrack(currentTrack);
                    unRegisterNetWorkReceiver();
                }
            }
        }
    };
    /**
     * Pauses with isPress true, giving PAUSE rather than LOSS_PAUSE, so a later focus gain does
     * not resume playback on its own.
     */
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pauseMedia(true);
        }
    };

    public static PlayerService getInstance() {
        return mInstance;
    }

    /**
     * Duplicates are skipped through contains, which compares with equals; all registered
     * listeners are called in kill.
     */
    public void registerCallbackActivityListener(CallbackListener.ActivityListener listener) {
        if (activityListeners == null) {
            activityListeners = new ArrayList<>();
        }
        if (!activityListeners.contains(listener)) {
            activityListeners.add(listener);
        }
    }

    /**
     * Holds one listener only; registering another replaces the first.
     */
    public void registerServicePlayerListener(CallbackListener.PlayerViewListener listener) {
        playerViewListener = listener;
    }


    public void registerNotificationListener(CallbackListener.NotificationListener listener) {
        notificationListener = listener;
    }

    private void registerDownloadReceiver() {
        registerReceiver(downloadManagerReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * The flag keeps the receiver from being registered twice; unRegisterNetWorkReceiver clears
     * it, so the two calls must stay paired.
     */
    private void registerNetworkReceiver() {
        if (!registerNetWorkChange) {
            registerNetWorkChange = true;
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Only LOSS_PAUSE resumes, so a track the user paused stays paused. Full volume is
            // restored in case the focus was ducked before.
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (state == State.LOSS_PAUSE) {
                    playMedia();
                }
                // mediaPlayer may be null here; any exception from the volume call is ignored.
                try {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                } catch (Exception e) {
                }
                break;
            // Both losses pause with isPress false, giving LOSS_PAUSE, the only state the gain
            // case resumes.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus: pause playback so it can resume when focus is regained
                pauseMedia(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time: keep playing at a lowered volume
                if (mediaPlayer != null) {
                    // The gain case sets the volume back to 1.0.
                    mediaPlayer.setVolume(0.1f, 0.1f);
                }
                break;

        }
    }

    /**
     * Asks for long-term focus on the music stream and returns true only when the request is
     * granted.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

    }

    /**
     * The ComponentName is kept in a field so that unRegisterBluetoothReceiver can unregister the
     * same component; any exception is ignored.
     */
    private void registerBluetoothReceiver() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            remoteControlReceiver = new ComponentName(getPackageName(), BluetoothReceiver.class.getName());
            audioManager.registerMediaButtonEventReceiver(remoteControlReceiver);
        } catch (Exception e) {
        }


    }

    /**
     * Uses the same listener (this) that requestAudioFocus registered.
     */
    private void abandonAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    public void unRegisterServicePlayerListener() {
        playerViewListener = null;
    }

    public void unRegisterCallbackListener(CallbackListener.ActivityListener listener) {
        if (activityListeners != null) {
            if (activityListeners.contains(listener)) {
                activityListeners.remove(listener);
            }
        }
    }

    /**
     * Undoes the two registerReceiver calls made in configService; the network and media-button
     * receivers are released by their own methods.
     */
    private void unRegisterBroadcastReceiver() {
        unregisterReceiver(downloadManagerReceiver);
        unregisterReceiver(becomingNoisyReceiver);
    }

    /**
     * Guarded by the same flag, so calling it when nothing is registered does nothing.
     */
    private void unRegisterNetWorkReceiver() {
        if (registerNetWorkChange) {
            registerNetWorkChange = false;
            unregisterReceiver(networkChangeReceiver);
        }
    }

    private void unRegisterBluetoothReceiver() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.unregisterMediaButtonEventReceiver(remoteControlReceiver);
        } catch (Exception e) {

        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients call getService on this binder, which also sets mInstance.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configService();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The player is stopped and released first, then receivers, focus, listeners, notification and
     * media-button registration are dropped in turn. An exception at any step skips the steps
     * after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
        try {
            stopMedia();
            unRegisterBroadcastReceiver();
            unRegisterNetWorkReceiver();
            abandonAudioFocus();
            if (notificationListener != null) {
                notificationListener = null;
            }
            if (playerViewListener != null) {
                playerViewListener = null;
            }
            if (activityListeners != null) {
                activityListeners = null;
            }
            if (notificationService != null) {
                notificationService.destroyNotificationIfExists();
                notificationService = null;
            }
            unRegisterBluetoothReceiver();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * The notification helper is built on the calling thread; the three receiver registrations run
     * on a new worker thread, so they may not be in place when onCreate returns.
     */
    private void configService() {
        notificationService = new NotificationService(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    registerBecomingNoisyReceiver();
                    registerDownloadReceiver();
                    registerBluetoothReceiver();
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Acts only with a player and a state of PAUSE, PREPARE or LOSS_PAUSE. From PREPARE,
     * AUTO_START (default true) decides: when it is off, the state becomes PAUSE without starting,
     * and a later call from PAUSE starts playback.
     */
    public void playMedia() {
        try {
            if (mediaPlayer != null) {
                if (state == State.PAUSE || state == State.PREPARE || state == State.LOSS_PAUSE) {
                    boolean autoPlay = StorageUtil.loadBool(getApplicationContext(), "AUTO_START", true);
                    if (state == State.PREPARE) {
                        if (autoPlay) {
                            mediaPlayer.start();
                            state = State.PLAYING;
                        } else {
                            state = State.PAUSE;
                        }
                    } else {
                        mediaPlayer.start();
                        state = State.PLAYING;
                    }
                    // Runs even when the state stayed PAUSE; the polling thread then ends at once
                    // because isPlaying is false.
                    updateTimeAudio();
                    finalTime = mediaPlayer.getDuration();
                    if (playerViewListener != null) {
                        if (state == State.PLAYING) {
                            playerViewListener.onPlaying();
                        }
                        playerViewListener.onPreparedAudio(finalTime);
                        playerViewListener.onPreparing(false);
                    }
                    // The notification is built only when no notification listener is registered,
                    // and createNotificationPlayer also requires PLAYING.
                    if (notificationListener != null) {
                        if (state == State.PLAYING) {
                            notificationListener.onPlaying();
                        }
                    } else {
                        // Any exception in playMedia is swallowed, so listeners may miss their
                        // callbacks without any sign.
                        createNotificationPlayer();
                    }
                }
            }
        } catch (Exception e) {
          
        }
    }

    /**
     * Only a PLAYING player is paused. isPress true records a user pause (PAUSE), false a focus
     * pause (LOSS_PAUSE). The polling thread stops on its own once the state leaves PLAYING.
     */
    public void pauseMedia(boolean isPress) {
        try {
            if (mediaPlayer != null) {
                if (state == State.PLAYING) {
                    mediaPlayer.pause();
                    if (isPress) {
                        state = State.PAUSE;
                    } else {
                        state = State.LOSS_PAUSE;
                    }
                    if (playerViewListener != null) {
                        playerViewListener.onPaused();
                    }
                    if (notificationListener != null) {
                        notificationListener.onPaused();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * STOP is set even when there is no player. Release followed by null means later calls see no
     * player until play builds a new one.
     */
    public void stopMedia() {
        state = State.STOP;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases the player before stopSelf so the service ends with nothing held; onDestroy then
     * calls stopMedia again, which finds no player.
     */
    public void stopService() {
        stopMedia();
        stopSelf();
    }

    /**
     * Does nothing for a null or empty playlist. Sequential mode wraps: with 3 tracks, position 2
     * goes back to 0.
     */
    public void nextAudio() {
        if (playlist != null) {
            if (playlist.size() == 0) {
                return;
            }
        } else {
            return;
        }
        try {
            int newPosition = 0;
            boolean shuffle = StorageUtil.loadBool(this, "PREFS_SHUFFLE", false);
            // a random pick needs at least one other track to choose from
            if (shuffle && playlist.size() > 1) {
                Random random = new Random();
                // The loop ends because the list has at least two entries; with trackPosition -1,
                // the first draw is already accepted.
                do {
                    newPosition = random.nextInt(playlist.size());
                }
                while (newPosition == trackPosition);
            } else {
                if ((trackPosition < playlist.size() - 1)) {
                    newPosition = trackPosition + 1;
                }
            }

            // The index is saved after playTrack, so a restore through LoadPlaylistTask reopens
            // the same track.
            trackPosition = newPosition;
            this.playTrack(playlist.get(trackPosition));
            StorageUtil.storeInt(getApplicationContext(), "audioIndex", trackPosition);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves back one index and wraps at the start: from 0 in a list of 4, it jumps to 3.
     */
    public void previousAudio() {
        if (playlist != null && playlist.size() == 0) {
            return;
        }
        try {
            int tempPosition = trackPosition;
            if (tempPosition == 0) {
                trackPosition = playlist.size() - 1;
            } else {
                tempPosition = tempPosition - 1;
                trackPosition = tempPosition;
            }
            this.playTrack(playlist.get(trackPosition));
            StorageUtil.storeInt(getApplicationContext(), "audioIndex", trackPosition);
        } catch (Exception e) {
          
        }
    }

    /**
     * Same track as current: refresh the views, then either re-send the duration if playing,
     * resume through playMedia if paused or prepared, or load it again if the player was released
     * or dropped. Different track: replace currentTrack, stop and release the old player, then
     * load asynchronously.
     */
    private void play(JSONObject jsonObject) {
        // Every failure in play is caught here, so a track missing "title" stops the update midway
        // without reaching the caller.
        try {
            // Tracks are matched by their audio path, not by object identity, so a different
            // JSONObject for the same file counts as the current track.
            if (currentTrack != null && currentTrack.optString("audio").equals(jsonObject.optString("audio"))) {
                //current playing
                if (playerViewListener != null) {
                    playerViewListener.updateData(currentTrack);
                }
                if (notificationListener != null) {
                    notificationListener.updateTitle(currentTrack.getString("title"));
                }
                if (mediaPlayer != null) {
                    if (isPlaying()) {
                        finalTime = mediaPlayer.getDuration();
                        if (playerViewListener != null) {
                            playerViewListener.onDuration(finalTime);
                            playerViewListener.onPlaying();
                            playerViewListener.onPreparing(false);
                            if (FileUtils.fileExists(getApplicationContext(), currentTrack.getString("audio"))) {
                                playerViewListener.onDownloadSuccess();
                            }
                        }

                    } else {
                        playMedia();
                        if (FileUtils.fileExists(getApplicationContext(), currentTrack.getString("audio"))) {
                            // Unlike the branch above, this call has no null check on
                            // playerViewListener; the catch below absorbs the exception when it is
                            // null.
                            playerViewListener.onDownloadSuccess();
                        }
                    }
                } else {
                    if (currentTrack.has("audio")) {
                        String f = currentTrack.getString("audio");
                        mediaPlayer = new MediaPlayer();
                        LoadTask asyncTask = new LoadTask(mediaPlayer);
                        asyncTask.execute(f);
                    }
                }
            } else {
                currentTrack = jsonObject;
                if (currentTrack != null) {
                    if (playerViewListener != null) {
                        playerViewListener.updateData(currentTrack);
                    }
                    if (notificationListener != null) {
                        notificationListener.updateTitle(currentTrack.getString("title"));
                    }
                    if (mediaPlayer != null) {
                        // stopMedia releases the old player and sets STOP before LoadTask gives
                        // the new player the PREPARE state.
                        stopMedia();
                    }
                    if (currentTrack.has("audio")) {
                        String f = currentTrack.getString("audio");
                        mediaPlayer = new MediaPlayer();
                        LoadTask asyncTask = new LoadTask(mediaPlayer);
                        asyncTask.execute(f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes audioIndex on a new thread so the caller, including the LoadPlaylistTask background
     * thread, does not wait on storage.
     */
    private void saveTrackPosition() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StorageUtil.storeInt(getApplicationContext(), "audioIndex", trackPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The playlist and trackPosition are filled in later on a background thread, so getPlaylist
     * right after this call may still return the old value.
     */
    public void loadPlayList() {
        new LoadPlaylistTask().execute(new ArrayList<JSONObject>());
    }

    /**
     * Used by clients, nextAudio, previousAudio and the network retry; focus is requested again
     * before every load.
     */
    public void playTrack(JSONObject jsonObject) {
        try {
            requestAudioFocus();
            play(jsonObject);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Steps from currentPosition, the last polled position, not from the player. A rewind needs strictly
     * more than backwardTime played: at 5000 ms, 5000 - 5000 = 0 is refused, while at 7000 ms it
     * seeks to 2000. A forward step may land exactly on finalTime: with a 60000 ms track, 56000 +
     * 5000 = 61000 is refused.
     */
    public void seekTime(boolean isRewind) {
        try {
            if (mediaPlayer != null) {
                // PREPARE, WAITING, STOP and NO are excluded, since no prepared player can be
                // seeked in those states.
                if (state == State.PAUSE || state == State.PLAYING || state == State.LOSS_PAUSE) {

                    if (isRewind) {
                        if ((int) currentPosition - backwardTime > 0) {
                            // currentPosition is moved at once, so repeated taps while paused,
                            // when the polling thread is not running, keep stepping from the new
                            // spot.
                            currentPosition = currentPosition - backwardTime;
                            seekTo((int) currentPosition);
                            MUtil.toastMessage(getApplicationContext(), getString(R.string.rewind_message));
                        } else {
                            MUtil.toastMessage(getApplicationContext(), getString(R.string.cannot_rewind_message));
                        }
                    } else {
                        if ((int) currentPosition + forwardTime <= finalTime) {
                            currentPosition = currentPosition + forwardTime;
                            seekTo((int) currentPosition);
                            MUtil.toastMessage(getApplicationContext(), getString(R.string.forward_message));
                        } else {
                            MUtil.toastMessage(getApplicationContext(), getString(R.string.cannot_forward_message));
                        }
                    }

                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * No state check: callers must make sure the player is prepared, or the exception is only
     * printed.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the current track; visible is passed on to DownloadTask. With WIFI_ONLY on and no
     * Wi-Fi, nothing runs and no callback fires, so the downloading indicator is never shown.
     */
    public void download(boolean visible) {
        DownloadTask downloadTask = new DownloadTask(getApplicationContext(), new CallbackListener.DownloadCallback() {
            @Override
            public void onStart() {
                if (playerViewListener != null) {
                    playerViewListener.onDownloading(true);
                }
            }

            @Override
            public void onComplete() {
                if (playerViewListener != null) {
                    playerViewListener.onDownloading(false);
                }
            }

            @Override
            public void onError() {
                if (playerViewListener != null) {
                    playerViewListener.onDownloading(false);
                }
            }
        }, visible);
        if (!StorageUtil.loadBool(getApplicationContext(), "WIFI_ONLY", false)) {
            downloadTask.execute(currentTrack);
        } else {
            if (Connectivity.isConnectedWifi(getApplicationContext())) {
                downloadTask.execute(currentTrack);
            }
        }

    }

    /**
     * Stops playback, removes the notification and notifies the listeners.
     */
    public void kill() {
        try {
            stopMedia();
            destroyNotification();
            if (playerViewListener != null) {
                playerViewListener.onKill();
            }
            if (activityListeners != null) {
                // Each registered activity listener is told in registration order.
                for (CallbackListener.ActivityListener activityListener : activityListeners) {
                    activityListener.onCallback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only on API 23 and later, where MediaPlayer supports PlaybackParams. A speed of 0
     * reads the SPEED preference string, defaulting to "1"; a stored "1.5" gives 1.5f.
     */
    public void setSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (speed == 0f) {
                    this.speed = Float.parseFloat(StorageUtil.loadString(getApplicationContext(), "SPEED", "1"));
                } else {
                    this.speed = speed;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(this.speed));
                    // Pauses again when the service is paused, so a speed change does not leave a
                    // paused track playing.
                    if (isPause()) mediaPlayer.pause();
                }

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Each call starts a new thread that polls the position every 200 ms and pushes it to the view
     * while state is PLAYING. Pause, stop and completion all change the state, which ends the
     * loop.
     */
    private void updateTimeAudio() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isPlaying()) {
                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        if (playerViewListener != null) {
                            playerViewListener.onTimeChanged(currentPosition);
                        }
                        Thread.sleep(200);
                    } catch (IllegalStateException | InterruptedException | NullPointerException e) {
                      e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    public boolean isPlaying() {
        return (state == State.PLAYING);
    }

    /**
     * True for both kinds of pause: the user's and the one caused by lost focus.
     */
    public boolean isPause() {
        return state == State.PAUSE || state == State.LOSS_PAUSE;
    }

    public ArrayList<JSONObject> getPlaylist() {
        return playlist;
    }

    /**
     * Needs PLAYING, a current track with a title and no registered notification listener; the
     * last check keeps the notification from being built again while one is registered.
     */
    public void createNotificationPlayer() {
        if (isPlaying()) {
            try {
                if (currentTrack != null) {
                    if (currentTrack.has("title")) {
                        if (notificationService != null) {
                            if (notificationListener == null) {
                                notificationService.createNotificationPlayer(currentTrack.getString("title"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    public JSONObject getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Loads one path into the given MediaPlayer. onPreExecute attaches the listeners on the main
     * thread before doInBackground calls prepareAsync. If there is no local file and no
     * connection, the player is released, state becomes WAITING and false is returned so that
     * onPostExecute arms the network retry.
     */
    private class LoadTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * The player this task loads; play also stores it in mediaPlayer before execute.
         */
        private MediaPlayer mPlayer;

        public LoadTask(MediaPlayer player) {
            mPlayer = player;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                String path = params[0];
                // A local copy wins over streaming. Without one, a connection is required, or the
                // load gives up.
                if (!FileUtils.fileExists(getApplicationContext(), path)) {
                    if (!Connectivity.isConnected(getApplicationContext())) {
                        mPlayer.release();
                        mPlayer = null;
                        // The service field is cleared too, so the next play of this track takes
                        // the branch that builds a fresh player.
                        mediaPlayer = null;
                        if (playerViewListener != null) {
                            playerViewListener.onPreparing(false);
                            playerViewListener.onPaused();
                        }
                        // WAITING is the state networkChangeReceiver looks for before retrying.
                        state = State.WAITING;
                        return false;
                    }
                    // Spaces in the remote path become %20: "part 1.mp3" is loaded as
                    // "part%201.mp3".
                    mPlayer.setDataSource(path.replaceAll(" ", "%20"));
                    // PREPARE must be set before prepareAsync finishes, because onPreparedListener
                    // calls playMedia, which only starts from PREPARE.
                    state = State.PREPARE;
                    mPlayer.prepareAsync();
                    setSpeed(speed);
                    if (playerViewListener != null) {
                        playerViewListener.onPreparing(true);
                    }
                } else {

                    // Loads the local copy through a URI built from FileUtils.filePath for the
                    // same path key.
                    mPlayer.setDataSource(getApplicationContext(), Uri.parse(FileUtils.filePath(getApplicationContext(), path)));
                    state = State.PREPARE;
                    mPlayer.prepareAsync();
                    setSpeed(speed);
                    if (playerViewListener != null) {
                        playerViewListener.onPreparing(false);
                        playerViewListener.onDownloadSuccess();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached after a caught exception, so only the no-connection branch leads
            // onPostExecute into the network retry.
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (playerViewListener != null) {
                // Sends the view's completed-audio callback before every load.
                playerViewListener.onCompletedAudio();
            }
            if (mPlayer != null) {
                mPlayer.setOnPreparedListener(onPreparedListener);
                mPlayer.setOnCompletionListener(onCompletionListener);
                mPlayer.setOnErrorListener(onErrorListener);
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the receiver registration and the toast happen there.
            if (!result) {
                registerNetworkReceiver();
                MUtil.toastMessage(getApplicationContext(), getString(R.string.no_connection_message));
            }
        }

    }

    /**
     * Restores the saved track index and the "recent" list from storage. The list is copied into a
     * new ArrayList, and the index is written back through saveTrackPosition.
     */
    private class LoadPlaylistTask extends AsyncTask<ArrayList<JSONObject>, Context, Void> {
        @Override
        protected Void doInBackground(ArrayList<JSONObject>... params) {
            try {
                trackPosition = StorageUtil.loadInt(getApplicationContext(), "audioIndex");
                ArrayList<JSONObject> tempPlayList = StorageUtil.loadAudio(getApplicationContext(), "recent");
                // A null list from storage leaves the current playlist as it was.
                if (tempPlayList != null) {
                    playlist = new ArrayList<>(tempPlayList);
                    saveTrackPosition();
                }

            } catch (Exception e) {
              e.printStackTrace();
            }
            return null;
        }
    }

    public void destroyNotification() {
        if (notificationService != null) {
            notificationService.destroyNotificationIfExists();
        }
    }

    /**
     * Returned from onBind; getService records the instance in mInstance for getInstance.
     */
    public class PlayerServiceBinder extends Binder {
        public PlayerService getService() {
            mInstance = PlayerService.this;
            return mInstance;
        }
    }

}
