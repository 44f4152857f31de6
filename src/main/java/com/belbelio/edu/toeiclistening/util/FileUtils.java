package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloaded audio: one file per URL, named by the URL's last segment, in the app's own external
 * music folder (a place DownloadManager may write to).
 */
public final class FileUtils {

    public static File getFileDir(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        return dir;
    }

    public static String fileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static String filePath(Context context, String url) {
        return new File(getFileDir(context, url), fileName(url)).getPath();
    }

    public static boolean fileExists(Context context, String url) {
        return new File(filePath(context, url)).exists();
    }
}
