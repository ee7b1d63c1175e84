/*
 * Finds the swipe refresh layout and the payment RecyclerView by id in the inflated view, each
 * required and cast to its type, and assigns them to the fragment's fields. unbind nulls both
 * fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.raldador.screen.payment;

import com.raldador.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class ManagePaymentsFragment_ViewBinding implements Unbinder {
    private ManagePaymentsFragment target;

    public ManagePaymentsFragment_ViewBinding(ManagePaymentsFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.payment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ManagePaymentsFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped before the fields, so the null check catches any repeat call.
            this.target = null;
            fragment.swipeRefreshLayout = null;
            fragment.recyclerView = null;
        }
    }
}
