/*
 * Queues the audio file of one JSON item with the system DownloadManager from a background thread
 * and reports through a DownloadCallback. If the file already exists locally, it reports
 * onComplete without downloading. Otherwise it builds a request that saves to the path FileUtils
 * derives from the URL, applies the stored WIFI_ONLY preference, calls onStart and returns the
 * enqueued download id as the task result. The callback runs on the background thread and may be
 * null, in which case nothing is reported.
 */
package com.belbelio.edu.toeiclistening.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.util.FileUtils;
import com.belbelio.edu.toeiclistening.util.StorageUtil;

import java.io.File;

import org.json.JSONObject;

public class DownloadTask extends AsyncTask<JSONObject, Integer, Long> implements KEYConstants{
    private static final String TAG = "DownloadTask";
    private Context context;
    private CallbackListener.DownloadCallback downloadCallback;
    /**
     * Chooses whether the system download notification is shown or hidden.
     */
    private boolean visible;

    public DownloadTask(Context context, CallbackListener.DownloadCallback downloadCallback, boolean visible){
        this.context = context;
        this.downloadCallback = downloadCallback;
        this.visible = visible;
    }

    @Override
    protected Long doInBackground(JSONObject... params) {
        try {
            // A null or empty argument list is treated as nothing to download and reported as
            // complete.
            if(params != null && params.length != 0){
                // Only the first item is used, and any further arguments are ignored.
                JSONObject item = params[0];
                if(item.has(KEY_AUDIO)) {
                    String url = item.getString(KEY_AUDIO);
                    if(!FileUtils.fileExists(context, url)){
                        // The destination is the directory FileUtils gives for the URL, then a
                        // slash, then the file name FileUtils extracts from it.
                        Uri destinationUri = Uri.fromFile(new File(FileUtils.getFileDir(context, url).getPath() +"/" + FileUtils.fileName(url)));
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        // Below API 11, neither media scanning nor notification visibility is set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            request.allowScanningByMediaScanner();
                            // A hidden notification requires the DOWNLOAD_WITHOUT_NOTIFICATION
                            // permission. Without it, enqueue throws and the catch below reports
                            // onError.
                            request.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
                        }
                        // getString throws if KEY_TITLE is missing. The catch below reports this
                        // as onError.
                        request.setAllowedOverRoaming(false).setTitle(item.getString(KEY_TITLE))
                                .setDescription(context.getString(R.string.app_name)).setDestinationUri(destinationUri);
                        // Unless WIFI_ONLY was stored as true, both mobile and Wi-Fi networks are
                        // allowed.
                        boolean onlyWifi = StorageUtil.loadBool(context, "WIFI_ONLY", false);
                        if(onlyWifi){
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                        } else {
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        }
                        // onStart fires before enqueue, so if enqueue fails the listener receives
                        // onStart followed by onError.
                        if (downloadCallback != null) downloadCallback.onStart();
                        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    } else {
                        if (downloadCallback != null) downloadCallback.onComplete();
                    }
                } else {
                    if (downloadCallback != null) downloadCallback.onError();
                }
            } else {
                if (downloadCallback != null) downloadCallback.onComplete();
            }
        } catch (Exception e) {
            if (downloadCallback != null) downloadCallback.onError();
            e.printStackTrace();
        }
        // Every path that does not enqueue returns null, so a null result means no new download
        // was queued.
        return null;
    }
}
