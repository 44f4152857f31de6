package com.belbelio.edu.toeiclistening.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belbelio.edu.toeiclistening.helper.MessagesKt;

/**
 * Messages and the storage permission.
 */
public final class MUtil {

    public static void toastMessage(Context context, String message) {
        MessagesKt.showMessage(context, message);
    }

    /**
     * True when downloads may be written. From Android 10 the app's own folder (FileUtils) needs
     * no permission; before, a missing permission is requested and the activity's
     * onRequestPermissionsResult gets the answer.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }
}
