/*
 * Binds RestaurantInfoFragment's toolbar, tab layout and view pager from the inflated view, and
 * registers a page-change listener that forwards each selection to the fragment's onPageSelected.
 * unbind reverses this: it nulls the fragment's view fields, removes the listener from the pager
 * and drops its own references. A second unbind call throws.
 */
package com.raldador.screen.restaurant.restaurant_info;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public class RestaurantInfoFragment_ViewBinding implements Unbinder {
    private RestaurantInfoFragment target;

    public RestaurantInfoFragment_ViewBinding(RestaurantInfoFragment target, View source) {
        this.target = target;

        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.restaurantInfoTabLayout = ViewFinder.findRequiredViewAsType(source, 2131755873, "field 'restaurantInfoTabLayout'", TabLayout.class);
        // The pager is looked up as a plain View first, and its description names both the field
        // and the listener method that depend on it.
        View view;
        view = ViewFinder.findRequiredView(source, 2131755874, "field 'restaurantInfoViewPager' and method 'onPageSelected'");
        target.restaurantInfoViewPager = ViewFinder.castView(view, 2131755874, "field 'restaurantInfoViewPager'", ViewPager.class);
        // Keeping this reference lets unbind remove the listener from the same pager after the
        // fragment's field has been nulled.
        viewPagerView = view;
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only the selection callback is forwarded; scroll and scroll-state events are
            // ignored.
            @Override
            public final void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public final void unbind() {
        RestaurantInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.toolbar = null;
            target.restaurantInfoTabLayout = null;
            target.restaurantInfoViewPager = null;

            ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
            viewPagerView = null;

            return;
        }
    }

    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
}
