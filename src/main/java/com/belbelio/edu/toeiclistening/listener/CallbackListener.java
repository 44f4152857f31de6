/*
 * Declares only nested callback interfaces, with no logic of their own; an implementer receives
 * the matching events, such as player state changes, string or JSON results, ad requests, or the
 * start, completion and failure of a download.
 */
package com.belbelio.edu.toeiclistening.listener;

import org.json.JSONObject;

public class CallbackListener {
    public interface ActivityListener{
        void onCallback();
    }

    public interface DialogListener {
        void onCallback(String value);
    }

    public interface NotificationListener {
        void updateTitle(String text);
        void onPlaying();
        void onCompletedAudio();
        void onPaused();
    }

    public interface AdapterCallback {
        void showAds();
        void onCallback(JSONObject data);
    }

    /**
     * An implementer must supply every one of these methods, even ones it does not need, since
     * none has a default body.
     */
    public interface PlayerViewListener {
        void onTimeChanged(long time);
        void onPlaying();
        void onPaused();
        void onCompletedAudio();
        void onKill();
        void onPreparing(boolean isLoading);
        void onPreparedAudio(int duration);
        void onDuration(int duration);
        void onDownloadSuccess();
        void onDownloading(boolean isDownloading);
        void onCache();
        void updateData(JSONObject jsonObject);
    }

    public interface WebViewListener {
        void onCallback(String data);
    }

    public interface DownloadCallback {
        void onStart();
        void onComplete();
        void onError();
    }
}
