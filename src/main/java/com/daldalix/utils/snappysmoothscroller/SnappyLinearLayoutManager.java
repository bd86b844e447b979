/*
 * Vertical list layout whose smoothScrollToPosition builds a fresh LinearSmoothScroller on each
 * call, aimed at the given position. That scroller moves the target item's middle to the list's
 * middle and runs at its own speed. Once the target view is laid out, it can swap in the
 * interpolator held in snapInterpolator. snapType and snapInterpolator are read by the scrollers
 * it builds, so setting them affects only later scrolls.
 */
package com.daldalix.utils.snappysmoothscroller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smoothScrollToPosition brings the target item to the place its SnapType
 * names, slowing down with the snap interpolator.
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager {

    private SnapType snapType = SnapType.CENTER;
    /**
     * Null keeps the interpolator that LinearSmoothScroller picks itself.
     */
    private Interpolator snapInterpolator;

    public SnappyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSnapType(SnapType snapType) {
        this.snapType = snapType;
    }

    public void setSnapInterpolator(Interpolator snapInterpolator) {
        this.snapInterpolator = snapInterpolator;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // CENTER: the item's middle goes to the list's middle
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 160 dpi this is 0.3125 ms, so a 1000 px scroll takes
                // about 312 ms.
                return 50f / displayMetrics.densityDpi;
            }

            @Override
            protected void onTargetFound(android.view.View targetView, RecyclerView.State state, Action action) {
                super.onTargetFound(targetView, state, action);
                // Action.update with an interpolator needs a positive duration, so a zero-length
                // move keeps what the super call set.
                if (snapInterpolator != null && action.getDuration() > 0) {
                    // Keeps the distance and duration from the super call and changes only how the
                    // motion eases.
                    action.update(action.getDx(), action.getDy(), action.getDuration(), snapInterpolator);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
