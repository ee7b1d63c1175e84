/*
 * A linear layout manager whose smooth scrolls bring the target item to the top of the list and
 * move more slowly than the default. snapTop posts a delayed TopSnapRunnable. That runnable waits
 * for the item animator to finish and then smooth-scrolls. Each snapTop cancels the previous
 * request, so at most one snap is pending. The RecyclerView reference is held only between attach
 * and detach, and detaching cancels a pending snap.
 */
package com.raldador.common_ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.raldador.util.SafeLinearLayoutManager;

public class SnapLinearLayoutManager extends SafeLinearLayoutManager {

    /**
     * Delay in milliseconds before a requested snap starts.
     */
    private static final int SNAP_DELAY = 100;

    /**
     * Null whenever the manager is not attached to a window.
     */
    RecyclerView recyclerView;

    private TopSnapRunnable topSnapRunnable;

    public SnapLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Call only while the manager is attached, because recyclerView is dereferenced here without a
     * null check.
     */
    public void snapTop(int position) {
        clearTopSnap();
        topSnapRunnable = new TopSnapRunnable(position);
        recyclerView.postDelayed(topSnapRunnable, SNAP_DELAY);
    }

    public void clearTopSnap() {
        if (recyclerView != null && topSnapRunnable != null) {
            recyclerView.removeCallbacks(topSnapRunnable);
            topSnapRunnable = null;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is not used, which is why TopSnapRunnable can pass null.
        LinearSmoothScroller scroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        clearTopSnap();
        recyclerView = null;
    }

    class TopSnappedSmoothScroller extends LinearSmoothScroller {

        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The base value is time per pixel, so multiplying it by 2.8 makes the scroll 2.8
            // times slower.
            return 2.8f * super.calculateSpeedPerPixel(displayMetrics);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the top of the target item with the top of the list.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SnapLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }

    final class TopSnapRunnable implements Runnable {

        int position;

        TopSnapRunnable(int position) {
            this.position = position;
        }

        @Override
        public final void run() {
            if (recyclerView != null) {
                // isRunning calls the listener once the running animations finish, or right away
                // if none are running. The inner null check covers a detach that happens before
                // the callback runs.
                recyclerView.getItemAnimator().isRunning(() -> {
                    if (recyclerView != null) {
                        smoothScrollToPosition(recyclerView, null, position);
                    }
                });
            }
        }
    }
}
