package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belbelio.edu.toeiclistening.R;

/**
 * The store pages of this app and of its maker (the Play Store app opens these links), and a
 * feedback mail.
 */
public final class StoreUtil {
    private static final String STORE = "https://play.google.com/store/apps/";

    public static void rateApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "details?id=" + context.getPackageName())));
    }

    public static void moreApp(Context context) {
        String developer = Uri.encode(context.getString(R.string.store_developer));
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "developer?id=" + developer)));
    }

    public static void sendEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }
}
