/*
 * Moves a view up by the part of a Snackbar it overlaps, so the view stays above the bar while the
 * bar slides. The offset is reapplied on each change of the Snackbar and cleared once the Snackbar
 * is detached.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

/**
 * A Behavior to make a View Support Stacking one on top of the other with Snackbars
 *
 * Use for Views that you want similar behavior to the FloatingActionButton
 */
public class MoveOnSnackBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveOnSnackBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public MoveOnSnackBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any Snackbar layout in the same CoordinatorLayout becomes a dependency of the view.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean handled = false;
        if (dependency instanceof Snackbar.SnackbarLayout) {
            handled = true;

            float translationYForSnackbar = 0.0f;
            // The view is moved only when the snackbar is attached, visible and overlapping it.
            // Otherwise it goes back to 0.
            boolean needToClip = dependency.getParent() != null && dependency.getVisibility() == View.VISIBLE && parent.doViewsOverlap(child, dependency);

            if (needToClip) {
                // The Snackbar's translation minus its height, capped at 0. For example, a 48px
                // bar at translationY 0 gives -48, at 20 it gives -28, and at 60 it gives 0.
                translationYForSnackbar = Math.min(0.0f, dependency.getTranslationY() - dependency.getHeight());
            }

            child.setTranslationY(translationYForSnackbar);
        }


        return handled;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // The translation is reset only when the Snackbar has really been detached.
        if (dependency.getParent() == null) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                child.setTranslationY(0);
            }
        }
    }
}
