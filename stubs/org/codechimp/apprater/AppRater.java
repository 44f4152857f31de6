// Stand-in for AppRater (org.codechimp.apprater, not served by any registry here): a small working
// replacement that counts launches in SharedPreferences and offers the rate dialog.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final long DAYS_UNTIL_PROMPT = 3;
    private static final String DONT_SHOW = "dontshowagain";
    private static final String LAUNCHES = "launch_count";
    private static final String FIRST_LAUNCH = "date_firstlaunch";

    private AppRater() {
    }

    /**
     * Counts this launch; from the 7th launch on, once 3 days have passed since the first, the
     * dialog offers to rate the app (Rate / Later / No, thanks). Later starts the count again.
     */
    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW, false)) return;
        long now = System.currentTimeMillis();
        long launches = prefs.getLong(LAUNCHES, 0) + 1;
        long first = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putLong(LAUNCHES, launches).putLong(FIRST_LAUNCH, first).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT && now >= first + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(Context context, SharedPreferences prefs) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        new AlertDialog.Builder(context)
                .setTitle("Rate " + name)
                .setMessage("If you enjoy " + name + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean(DONT_SHOW, true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Later", (dialog, which) ->
                        prefs.edit().remove(LAUNCHES).remove(FIRST_LAUNCH).apply())
                .setNegativeButton("No, thanks", (dialog, which) ->
                        prefs.edit().putBoolean(DONT_SHOW, true).apply())
                .show();
    }
}
