/*
 * Fills OrderReviewFragment's list field by looking up the RecyclerView by id and type in the
 * inflated view. unbind nulls the field and drops the target.
 */
package com.raldador.screen.checkout.new_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class OrderReviewFragment_ViewBinding implements Unbinder {
    private OrderReviewFragment target;

    public OrderReviewFragment_ViewBinding(OrderReviewFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findView(source, R.id.review_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        OrderReviewFragment target = this.target;
        // The target is cleared on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
