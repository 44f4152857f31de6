package com.belbelio.edu.toeiclistening.util;

import android.content.Context;

import com.belbelio.edu.toeiclistening.helper.StoreHelper;

/**
 * The store page of this app, the maker's other apps and a feedback mail, as StoreHelper opens
 * them.
 */
public final class StoreUtil {

    public static void rateApp(Context context) {
        StoreHelper.INSTANCE.rateApp(context);
    }

    public static void moreApp(Context context) {
        StoreHelper.INSTANCE.moreApp(context);
    }

    public static void sendEmail(Context context) {
        StoreHelper.INSTANCE.sendEmail(context);
    }
}
