/*
 * Binds the single deliveryFee text view of a DeliveryFeeAdapter item holder from its row view;
 * unbind nulls it again and throws if the bindings were already cleared.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class DeliveryFeeAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    private DeliveryFeeAdapter.ItemViewHolder target;

    public DeliveryFeeAdapter$ItemViewHolder_ViewBinding(DeliveryFeeAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.deliveryFee = ViewFinder.findRequiredViewAsType(source, 2131755364, "field 'deliveryFee'", TextView.class);
    }

    @Override
    public final void unbind() {
        DeliveryFeeAdapter.ItemViewHolder target = this.target;

        // target doubles as the bound flag: it is null after the first unbind, so a repeated call
        // fails loudly instead of passing silently.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            this.target = null;

            target.deliveryFee = null;

            return;
        }
    }
}
