/*
 * Binds DrawerFragment's view fields to views in the inflated drawer and wires click listeners to
 * its handlers, serving as the Unbinder the fragment keeps from bind and calls in onDestroyView.
 * The constructor finds each required view by id and stores it in the target field. For clickable
 * rows it also keeps a private copy here and attaches a listener that forwards to onItemClicked,
 * onRateClicked, onDebugClicked or onAuthClicked. unbind nulls the target's fields, then uses the
 * private copies to remove those listeners, and works only once.
 */
package com.raldador.screen.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendesk.belvedere.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class DrawerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private DrawerFragment target;

    /**
     * Private copies of the clickable views: unbind nulls the target's fields first and still
     * needs these to remove the listeners.
     */
    private View homeItemView;
    private View ordersItemView;
    private View notificationsItemView;
    private View contactItemView;
    private View locationsItemView;
    private View paymentsItemView;
    private View rateOrderItemView;
    private View rateItemView;
    private View helpItemView;
    private View debugItemView;
    private View authItemView;

    public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
        this.target = target;

        View view;
        // Header and balance rows take no clicks, so they are only assigned.
        target.topHeader = ViewFinder.findRequiredView(source, R.id.top_nav_header, "field 'topHeader'");
        target.balanceItem = ViewFinder.findRequiredView(source, R.id.balance_row, "field 'balanceItem'");
        target.balanceItemAmount = ViewFinder.findRequiredViewAsType(source, R.id.balance_amount, "field 'balanceItemAmount'", TextView.class);
        // One lookup feeds three things: the target field, the private copy and the click
        // listener; each clickable row below repeats this pattern.
        view = ViewFinder.findRequiredView(source, R.id.home, "field 'homeItem' and method 'onItemClicked'");
        target.homeItem = view;
        homeItemView = view;
        // The ClickListener is installed as the row's click listener, and its doClick receives the
        // view that was tapped.
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                // The clicked view is passed on because onItemClicked reads its tag and id to tell
                // rows apart.
                target.onItemClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.orders, "field 'ordersItem' and method 'onItemClicked'");
        target.ordersItem = view;
        ordersItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.notifications, "field 'notificationsItem' and method 'onItemClicked'");
        target.notificationsItem = view;
        notificationsItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        // Bound as a TextView with no listener of its own.
        target.notificationsItemAmount = ViewFinder.findRequiredViewAsType(source, R.id.notifications_amount, "field 'notificationsItemAmount'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.contact, "field 'contactItem' and method 'onItemClicked'");
        target.contactItem = view;
        contactItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.locations, "field 'locationsItem' and method 'onItemClicked'");
        target.locationsItem = view;
        locationsItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id
                                                  .payment, "field 'paymentsItem' and method 'onItemClicked'");
        target.paymentsItem = view;
        paymentsItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id
                                                  .rate_orders, "field 'rateOrderItem' and method 'onItemClicked'");
        target.rateOrderItem = view;
        rateOrderItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        target.rateOrderItemAmount = ViewFinder.findRequiredViewAsType(source, R.id
                .rate_orders_amount, "field 'rateOrderItemAmount'", TextView.class);
        // Rate, debug and auth rows call handlers that take no view, since each queues its own
        // fixed action.
        view = ViewFinder.findRequiredView(source, R.id.rate, "field 'rateItem' and method 'onRateClicked'");
        target.rateItem = view;
        rateItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onRateClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.help, "field 'helpItem' and method 'onItemClicked'");
        target.helpItem = view;
        helpItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onItemClicked(clicked);
            }
        });
        // The debug row is bound and clickable here even though updateMenuState sets it GONE.
        view = ViewFinder.findRequiredView(source, R.id.debug, "field 'debugItem' and method 'onDebugClicked'");
        target.debugItem = view;
        debugItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onDebugClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.auth, "field 'authItem' and method 'onAuthClicked'");
        // The already-found view is cast to TextView for the field, so field, private copy and
        // listener all share one view.
        target.authItem = ViewFinder.findViewAsType(view, R.id.auth, "field 'authItem'", TextView.class);
        authItemView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onAuthClicked();
            }
        });
        // Only a label, so it has no listener and no private copy.
        target.appInfoTextView = ViewFinder.findRequiredViewAsType(source, R.id.app_info, "field 'appInfoTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        DrawerFragment target = this.target;
        // A second call throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding the destroyed view hierarchy; code
        // that reads them afterwards sees null.
        target.topHeader = null;
        target.balanceItem = null;
        target.balanceItemAmount = null;
        target.homeItem = null;
        target.ordersItem = null;
        target.notificationsItem = null;
        target.notificationsItemAmount = null;
        target.contactItem = null;
        target.locationsItem = null;
        target.paymentsItem = null;
        target.rateOrderItem = null;
        target.rateOrderItemAmount = null;
        target.rateItem = null;
        target.helpItem = null;
        target.debugItem = null;
        target.authItem = null;
        target.appInfoTextView = null;

        // Removing the listeners drops the views' references back to the fragment held by the
        // anonymous ClickListener instances.
        homeItemView.setOnClickListener(null);
        homeItemView = null;
        ordersItemView.setOnClickListener(null);
        ordersItemView = null;
        notificationsItemView.setOnClickListener(null);
        notificationsItemView = null;
        contactItemView.setOnClickListener(null);
        contactItemView = null;
        locationsItemView.setOnClickListener(null);
        locationsItemView = null;
        paymentsItemView.setOnClickListener(null);
        paymentsItemView = null;
        rateOrderItemView.setOnClickListener(null);
        rateOrderItemView = null;
        rateItemView.setOnClickListener(null);
        rateItemView = null;
        helpItemView.setOnClickListener(null);
        helpItemView = null;
        debugItemView.setOnClickListener(null);
        debugItemView = null;
        authItemView.setOnClickListener(null);
        authItemView = null;
    }
}
