/*
 * Finds the required RecyclerView by R.id.recyclerView in the inflated view and assigns it to the
 * fragment's field. unbind clears that field and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.raldador.screen.order_review;

import com.raldador.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class OrderReviewsFragment_ViewBinding implements Unbinder {
    private OrderReviewsFragment target;

    public OrderReviewsFragment_ViewBinding(OrderReviewsFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        OrderReviewsFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.recyclerView = null;
        }
    }
}
