/*
 * Fills HomeGuestFragment's view fields by id from the inflated layout. It also installs a touch
 * listener on the postcode label that forwards to onPostcodeClick, and a click listener on the
 * find-restaurants button that calls onFindRestaurants. It keeps both of those views so that
 * unbind, after nulling the fragment's fields, can detach their listeners. Unbind can run only
 * once.
 */
package com.raldador.screen.home;

import android.annotation.SuppressLint;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class HomeGuestFragment_ViewBinding implements Unbinder {
    private HomeGuestFragment target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor; the find-restaurants
     * button has no matching field in the fragment.
     */
    private View userLocationView;
    private View findRestaurantsView;

    /**
     * The lint suppression covers setting a touch listener on a view without also handling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public HomeGuestFragment_ViewBinding(HomeGuestFragment target, View source) {
        this.target = target;

        target.coordinatorLayout = ViewFinder.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.contentView = ViewFinder.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
        target.homeTitle = ViewFinder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recent_orders, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The label is fetched once untyped and then cast to TextView, because the same view
        // instance serves both the field and the touch listener.
        view = ViewFinder.findRequiredView(source, R.id.user_location_name, "field 'userLocationName' and method 'onPostcodeClick'");
        target.userLocationName = ViewFinder.castView(view, R.id.user_location_name, "field 'userLocationName'", TextView.class);
        userLocationView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View touchedView, MotionEvent event) {
                // The fragment's return value decides whether the touch is consumed, and
                // onPostcodeClick always returns true.
                return target.onPostcodeClick(event);
            }
        });
        target.loadingView = ViewFinder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        target.postcodeContainer = ViewFinder.findRequiredView(source, R.id.postcode_container, "field 'postcodeContainer'");

        view = ViewFinder.findRequiredView(source, R.id.find_restaurants, "method 'onFindRestaurants'");
        findRestaurantsView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clickedView) {
                // Ignores the clicked view, because onFindRestaurants takes no argument.
                target.onFindRestaurants();
            }
        });
    }

    @Override
    public final void unbind() {
        HomeGuestFragment target = this.target;
        // A second call throws because target was already cleared. Otherwise the fields are nulled
        // first and the two listeners are detached afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.toolbar = null;
        target.scrollView = null;
        target.contentView = null;
        target.homeTitle = null;
        target.recyclerView = null;
        target.userLocationName = null;
        target.loadingView = null;
        target.postcodeContainer = null;

        userLocationView.setOnTouchListener(null);
        userLocationView = null;

        findRestaurantsView.setOnClickListener(null);
        findRestaurantsView = null;
    }
}
