/*
 * Answers network questions for Java callers. isConnected defers to NetworkHelper, while
 * isConnectedWifi reads the active NetworkInfo from ConnectivityManager. Both return false for a
 * null context.
 */
package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belbelio.edu.toeiclistening.helper.NetworkHelper;

/**
 * Network state. A null context counts as no connection.
 */
public final class Connectivity {

    private static NetworkInfo networkInfo(Context context) {
        // A null context yields null, which isConnectedWifi turns into false without asking for a
        // system service.
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        // The null check comes first, so NetworkHelper is never handed a null context.
        return context != null && NetworkHelper.INSTANCE.isConnectedToNetwork(context);
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = networkInfo(context);
        // True only for an active network that is connected and of Wi-Fi type; a mobile-data
        // connection gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
