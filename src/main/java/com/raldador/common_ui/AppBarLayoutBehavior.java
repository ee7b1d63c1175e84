/*
 * Restricts an AppBarLayout's coordinated scrolling to one chosen scrolling view, and lets it be
 * switched off at runtime. Each nested-scroll and fling callback goes to the stock behavior only
 * when isTargetView accepts the target view. isTargetView checks the public enabled flag and the
 * id read from the layout attribute. A separate drag callback decides whether touching the bar
 * itself may drag it. It refuses when the behavior is disabled, when no shown scrolling view is
 * found, or when a RecyclerView scrolling view reports scrollable content.
 */
package com.raldador.common_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayoutUtils;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RecyclerViewUtils;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Every override and canDrag read this on each call, so changing it takes effect from the next
     * callback, even in the middle of a gesture.
     */
    public boolean enabled = true;
    /**
     * Set only by the attribute constructor, where -1 means that any nested-scrolling view is
     * accepted.
     */
    private int targetViewId;

    public AppBarLayoutBehavior() {
        setDragCallback(new ScrollDragCallback());
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBarBehavior);
        // Index 0 of the AppBarBehavior styleable; when the attribute is absent this yields -1.
        targetViewId = a.getResourceId(0, -1);
        // Both constructors install the drag callback, so enabled also governs dragging.
        setDragCallback(new ScrollDragCallback());
        // The TypedArray is recycled only after the value has been read out of it.
        a.recycle();
    }

    private boolean isTargetView(View view) {
        // Example: with targetViewId set to a list's id, a scroll coming from a view with a
        // different id returns false, and the bar ignores it.
        return enabled && ((targetViewId == -1) || targetViewId == view.getId());
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning false means the coordinator sends this behavior no further callbacks for this
        // scroll, so the app bar stays put.
        return isTargetView(target) && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (isTargetView(target)) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (isTargetView(target)) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // If enabled is cleared during a scroll, the stop callback is not passed on to super
        // either.
        if (isTargetView(target)) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return isTargetView(target) && super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A pre-fling is only claimed for an accepted target, so other views fling without moving
        // the bar.
        return isTargetView(target) && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Decides whether a drag that starts on the app bar itself may move it.
     */
    final class ScrollDragCallback extends DragCallback {
        @Override
        public final boolean canDrag(AppBarLayout appBarLayout) {
            if (!enabled) {
                return false;
            }

            View scrollingView = AppBarLayoutUtils.findScrollingView(appBarLayout);
            if (scrollingView == null || !scrollingView.isShown()) {
                return false;
            }

            // A RecyclerView that reports scrollable content blocks dragging the bar; a short
            // list, or any other kind of scrolling view, allows it.
            if (scrollingView instanceof RecyclerView) {
                if (RecyclerViewUtils.hasScrollableContent((RecyclerView) scrollingView)) {
                    return false;
                }
            }
            return true;
        }
    }
}
