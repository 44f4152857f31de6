/*
 * Adds one more scroll callback on top of the scroll-observing web view. onScrollChanged first
 * runs the base handling and then passes the new and old offsets, plus the view itself, to the
 * single stored listener if there is one.
 */
package com.belbelio.edu.toeiclistening.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

/**
 * An ObservableWebView that also reports each scroll change to a listener.
 */
public class ObsWebView extends ObservableWebView {
    private OnScrollChangeListener onScrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChange(WebView v, int l, int t, int oldl, int oldt);
    }

    public ObsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener stays null until setOnScrollChangeListener is called, and passing null
        // clears it again, so the check keeps scrolling working with no listener set.
        if (onScrollChangeListener != null) onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
    }
}
