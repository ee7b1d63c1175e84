/*
 * Binds and clears the view fields of a RecommendedViewHolder. The constructor looks up each view
 * by id inside source through ViewFinder, passes a field description with each lookup, and assigns
 * the result to the holder's field. unbind sets those fields back to null and can be called only
 * once.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class RecommendedViewHolder_ViewBinding implements Unbinder {

    private RecommendedViewHolder target;

    public RecommendedViewHolder_ViewBinding(RecommendedViewHolder target, View source) {
        this.target = target;

        // cardContainer and cell are kept as plain Views, while the four text fields are requested
        // as TextView.
        target.cardContainer = ViewFinder.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'");
        target.cell = ViewFinder.findRequiredView(source, R.id.cell, "field 'cell'");
        target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = ViewFinder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.count = ViewFinder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.ordersQuantity = ViewFinder.findRequiredViewAsType(source,
                                                                  R.id.orders_quantity,
                                                                  "field 'ordersQuantity'",
                                                                  TextView.class);
    }

    @Override
    public final void unbind() {
        RecommendedViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind finds null and throws
        // IllegalStateException instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cardContainer = null;
        target.cell = null;
        target.name = null;
        target.price = null;
        target.count = null;
        target.ordersQuantity = null;
    }
}
