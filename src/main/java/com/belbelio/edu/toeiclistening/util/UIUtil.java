package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

/**
 * View helpers. The setters post to the view, so service callbacks on other threads may call
 * them.
 */
public final class UIUtil {

    public static void setBackgroundResource(final View view, final int resId) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(resId);
            }
        });
    }

    public static void setImageResource(final ImageView view, final int resId) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setImageResource(resId);
            }
        });
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Milliseconds as "mm:ss", the form of R.string.zero_progress.
     */
    public static String toTimeAudio(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
