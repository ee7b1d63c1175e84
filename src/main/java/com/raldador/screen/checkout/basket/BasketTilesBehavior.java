/*
 * Shifts an AppBarLayout down inside a CoordinatorLayout by however much of a SlidingLayout is
 * currently showing. The app bar depends on the SlidingLayout only while that layout's sliding
 * position is 0. On each change, the top margin is set to the sliding layout's visible height if
 * the two overlap, and to the margin declared in XML otherwise. Once the sliding layout is
 * detached, the XML margin is restored.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common_ui.widget.SlidingLayout;

public class BasketTilesBehavior extends AppBarLayout.Behavior {

    /**
     * This is the layout_marginTop from XML in pixels. It stays 0 when the no-argument constructor
     * is used or the attribute is absent.
     */
    private int marginTop = 0;

    public BasketTilesBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public BasketTilesBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single-entry attribute array, so the value is read at index 0. The array is recycled
        // once it has been read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_marginTop });
        marginTop = typedArray.getDimensionPixelOffset(0, 0);
        typedArray.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        return dependency instanceof SlidingLayout  && ((SlidingLayout) dependency).getSlidingPosition() == 0 ;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        boolean handled = false;
        final AppBarLayout app = (AppBarLayout) child;
        if (dependency instanceof SlidingLayout) {
            final int depHeight =  dependency.getHeight();
            // The visible height is depHeight plus translationY, never below 0. For example, a
            // height of 300 and a translationY of -120 give 180, so the margin becomes 180. A
            // translationY of -400 gives 0.
            final float dTy =  -Math.max(0.0f, (float) depHeight + dependency.getTranslationY());
            // The visible height is used only when the sliding layout is attached, visible and
            // overlapping the app bar. Otherwise the XML margin applies.
            boolean needToClip = dependency.getParent() != null && dependency.getVisibility() == View.VISIBLE && parent.doViewsOverlap(app, dependency);
            setTopMargin(app, needToClip ? Math.round(Math.abs(dTy)) : marginTop);

            handled = true;
        }
        return handled;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        final AppBarLayout abl = (AppBarLayout) child;
        // The margin is reset only when the sliding layout has really left the hierarchy.
        if (dependency.getParent() == null) {
            if (dependency instanceof SlidingLayout) {
                setTopMargin(abl, marginTop);
            }
        }
    }

    private static void setTopMargin(final View child, final int topMargin) {
        // The cast relies on the app bar's layout params being margin params, as
        // CoordinatorLayout's are. Setting them again requests a new layout.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        params.topMargin = topMargin;
        child.setLayoutParams(params);
    }
}
