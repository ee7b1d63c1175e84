/*
 * Assigns the fragment's swipe-refresh layout and RecyclerView from its inflated layout, each one
 * required and of the expected type, and sets them to null on unbind. Calling unbind twice throws
 * IllegalStateException, because the first call clears target.
 */
package com.raldador.screen.location;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class ManageLocationFragment_ViewBinding implements Unbinder {
    private ManageLocationFragment target;

    public ManageLocationFragment_ViewBinding(ManageLocationFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, 2131755796, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, 2131755797, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ManageLocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
