/*
 * Wires HistoryOrdersFragment to its layout: the constructor assigns each bound field from a view
 * looked up by id in the source view and routes clicks on the find-takeaway text and the location
 * button to the fragment's handlers. unbind reverses this by nulling the fields and removing both
 * click listeners, and it may run only once.
 */
package com.raldador.screen.history;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class HistoryOrdersFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which also marks this binding as cleared.
     */
    private HistoryOrdersFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View findTakeawaysView;
    private View locationButtonView;

    public HistoryOrdersFragment_ViewBinding(final HistoryOrdersFragment target, View source)
    {
        this.target = target;

        View view;
        target.appBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.locationBar = ViewFinder.findRequiredViewAsType(source, R.id.location_bar, "field 'locationBar'", ViewGroup.class);
        target.selectedLocation = ViewFinder.findRequiredViewAsType(source, R.id.selected_location, "field 'selectedLocation'", TextView.class);
        target.arrowImage = ViewFinder.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImage'", ImageView.class);
        target.swipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.progress_layout, "field 'recyclerView'", RecyclerView.class);
        target.noOrdersTextView = ViewFinder.findRequiredViewAsType(source, R.id.no_orders_tv, "field 'noOrdersTextView'", TextView.class);
        // find_takeaway_tv is both a bound field and a click target, so it is looked up once, cast
        // for the field, and then given a listener.
        view = ViewFinder.findRequiredView(source, R.id.find_takeaway_tv, "field 'findTakeaways' and method 'onFindTakeawaysClicked'");
        target.findTakeaways = ViewFinder.castView(view, R.id.find_takeaway_tv, "field 'findTakeaways'", TextView.class);
        findTakeawaysView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                 target.onFindTakeawaysClicked();
            }

        });
        // button_location has no field on the fragment; it is looked up only to attach the click
        // handler.
        view = ViewFinder.findRequiredView(source, R.id.button_location, "method 'onLocationClicked'");
        locationButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                 target.onLocationClicked();
            }

        });
    }

    @Override
    public final void unbind()
    {
        // A second call throws IllegalStateException, because the first call nulled target.
        HistoryOrdersFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.locationBar = null;
        target.selectedLocation = null;
        target.arrowImage = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noOrdersTextView = null;
        target.findTakeaways = null;

        // Removing the listeners releases the anonymous click handlers that hold the fragment.
        findTakeawaysView.setOnClickListener(null);
        findTakeawaysView = null;
        locationButtonView.setOnClickListener(null);
        locationButtonView = null;
    }
}
