/*
 * Keeps the scrolling basket content laid out below an app bar and pads its bottom so visible
 * snackbars and sliding panels do not cover it. CoordinatorLayout asks layoutDependsOn which
 * siblings to track, then calls onDependentViewChanged or onDependentViewRemoved. For siblings
 * other than the app bar, both callbacks recompute the total bottom padding from all current
 * dependencies of the child. They apply it only when it differs from the padding already set.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.raldador.common_ui.widget.SlidingLayout;

import java.util.List;

public class BasketContentBehavior extends AppBarLayout.ScrollingViewBehavior {

    public BasketContentBehavior() {
    }

    public BasketContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // A SlidingLayout is only tracked while its sliding position is 0; snackbars and app bars
        // are tracked at all times.
        return dependency instanceof AppBarLayout
                || dependency instanceof Snackbar.SnackbarLayout
                || (dependency instanceof SlidingLayout && ((SlidingLayout) dependency).getSlidingPosition() == 0);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // App bar changes go to the superclass, which positions the content below the bar; its
            // result tells CoordinatorLayout whether the child moved.
            return super.onDependentViewChanged(parent, child, dependency);
        }
        boolean updated = false;
        int newBottomPadding = calculateDependencyPadding(parent, child);
        // The flag returned to CoordinatorLayout is true only when the bottom padding actually had
        // to change.
        if (child.getPaddingBottom() != newBottomPadding) {
            setBottomPadding(child, newBottomPadding);
            updated = true;
        }
        return updated;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Padding is recomputed only once the removed view has no parent, meaning it has left the
        // hierarchy rather than just changing.
        if (dependency.getParent() == null) {
            int currentPadding = calculateDependencyPadding(parent, child);
            if (child.getPaddingBottom() != currentPadding) {
                setBottomPadding(child, currentPadding);
            }
        }
    }

    /**
     * Sums bottom padding over the child's visible dependencies; GONE or INVISIBLE ones and any
     * other type, such as the app bar, add nothing. Snackbar example: height 48, translationY 0
     * gives min(0, -48) = -48, so 48 is added; slid fully down at translationY 48 it adds 0.
     * SlidingLayout example: height 200, translationY -50 gives max(0, 150), so 150 is added; at
     * translationY -200 it adds 0.
     */
    private static int calculateDependencyPadding(CoordinatorLayout coordinatorLayout, View child) {
        int padding = 0;
        List<View> dependencies = coordinatorLayout.getDependencies(child);
        for (View dependency : dependencies) {
            if (dependency.getVisibility() != View.VISIBLE) continue;
            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Add the minimum translation amount (clip the positive value)
                padding += Math.abs(Math.round(Math.min(0, dependency.getTranslationY() - dependency.getHeight())));
            } else if (dependency instanceof SlidingLayout) {
                // Add the translation amount (clip the negative value)
                padding += Math.abs(Math.round(Math.max(0, dependency.getTranslationY() + dependency.getHeight())));
            }
        }
        return padding;
    }

    /**
     * Only the bottom padding is replaced; left, top and right are carried over unchanged.
     */
    private static void setBottomPadding(View view, int bottomPadding) {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomPadding);
    }
}
