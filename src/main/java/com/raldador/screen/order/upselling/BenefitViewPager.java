/*
 * Sizes a ViewPager to its tallest page. On a measure pass where no height is cached yet and an
 * InfoPagerAdapter is attached, each holder's view is measured and the largest height is kept in
 * maxChildHeight. That height, capped by the height the parent offers, becomes the pager's own
 * height. Width is taken straight from the width spec.
 */
package com.raldador.screen.order.upselling;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.InfoPagerAdapter;
import unnamed.InfoRowHolder;

public class BenefitViewPager extends ViewPager {

    /**
     * Cached tallest page height. Zero means it has not been measured yet. Once it is set, later
     * adapter changes keep the old value.
     */
    private int maxChildHeight;

    public BenefitViewPager(Context context) {
        super(context);
    }

    public BenefitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final PagerAdapter adapter = getAdapter();

        if (maxChildHeight == 0
                && adapter != null
                && adapter instanceof InfoPagerAdapter) {
            int heightSpec = MeasureSpec.makeMeasureSpec(0, 0);

            // Each holder's view is measured with the pager's width spec and a height spec of size
            // zero, and the tallest result is kept.
            for (InfoRowHolder infoRow : ((InfoPagerAdapter) adapter).items) {
                View child = infoRow.view;

                child.measure(widthMeasureSpec, heightSpec);
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }

        // Example: pages of 300 and 420 px with 400 px offered give 400; with 600 px offered they
        // give 420. Without an InfoPagerAdapter the height stays 0.
        int height = Math.min(maxChildHeight, MeasureSpec.getSize(heightMeasureSpec));
        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
