/*
 * Handles a download broadcast by looking up that download's row in the system DownloadManager and
 * reporting the result to the callback given at construction. A successful status calls
 * onComplete. A failed status removes the download entry and calls onError. Paused, pending and
 * running states report nothing, and any exception while querying also calls onError.
 */
package com.belbelio.edu.toeiclistening.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.belbelio.edu.toeiclistening.listener.CallbackListener;

public class DownloadReceiver extends BroadcastReceiver {
    private CallbackListener.DownloadCallback downloadCallback;

    public DownloadReceiver(CallbackListener.DownloadCallback downloadCallback){
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            // A broadcast without the download id extra yields -1. If no row matches, moveToFirst
            // below is false and no callback runs.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            Cursor c = dm.query(query);
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            if (c.moveToFirst()) {
                switch (c.getInt(columnIndex)) {
                    // These three states fall through to break with no callback, so only success
                    // or failure reaches the listener.
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        downloadCallback.onComplete();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        // Every reason, one of the listed errors or a plain HTTP status code,
                        // removes the entry and reports onError.
                        int errorIndex = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                            switch (c.getInt(errorIndex)) {
                                default:
                                case DownloadManager.ERROR_CANNOT_RESUME:
                                case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                case DownloadManager.ERROR_UNKNOWN:
                                case DownloadManager.ERROR_FILE_ERROR:
                                case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                    // The id to remove comes from the row's own COLUMN_ID, which
                                    // equals the id the query filtered on.
                                    dm.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
                                    downloadCallback.onError();
                                    break;
                            }
                        break;
                }
            }
            c.close();
        } catch (Exception e) {
            downloadCallback.onError();
            e.printStackTrace();
        }
    }
}
