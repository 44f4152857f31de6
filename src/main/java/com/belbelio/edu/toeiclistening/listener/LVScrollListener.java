/*
 * Turns list scroll callbacks into coarse up or down events for the listener given to the
 * constructor. While the same item stays first on screen, it compares the pixel offset of the top
 * child. When the first visible index changes, it compares indices instead. Both baselines are
 * kept in fields between calls.
 */
package com.belbelio.edu.toeiclistening.listener;

import android.view.View;
import android.widget.AbsListView;

public class LVScrollListener implements AbsListView.OnScrollListener {

    private OnScrollListener listener;

    public LVScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScrollUp();
        void onScrollDown();
    }

    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list has no top child, so no direction is reported.
        if (totalItemCount == 0) return;
        if (firstVisibleItem == mPreviousFirstVisibleItem) {
            final int newScrollY = getTopItemScrollY(absListView);
            // Offset changes of 16 pixels or less report nothing, but the baseline still moves
            // below. Example: the top going from -40 to -70 gives a delta of 30, and since -40 >
            // -70, onScrollUp fires.
            final boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) > 16;
            if (isSignificantDelta) {
                if (mLastScrollY > newScrollY) {
                    listener.onScrollUp();
                } else {
                    listener.onScrollDown();
                }
            }
            mLastScrollY = newScrollY;
        } else {
            // A higher first index reports onScrollUp, matching the offset case where the top
            // child's position decreases.
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                listener.onScrollUp();
            } else {
                listener.onScrollDown();
            }
            // Resets the pixel baseline to the new top child so the next same-item comparison
            // starts from it.
            mLastScrollY = getTopItemScrollY(absListView);
            mPreviousFirstVisibleItem = firstVisibleItem;
        }
    }

    private int getTopItemScrollY(AbsListView listView) {
        if (listView == null || listView.getChildAt(0) == null) return 0;

        View topChild = listView.getChildAt(0);
        if (topChild != null)
            return topChild.getTop();
        return 0;
    }
}
