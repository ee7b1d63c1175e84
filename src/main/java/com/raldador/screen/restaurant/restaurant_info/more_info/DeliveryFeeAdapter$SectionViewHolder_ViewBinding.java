/*
 * Binds the container, fee text and expand icon of a DeliveryFeeAdapter section holder from its
 * row view; unbind nulls all three and throws on a second call.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class DeliveryFeeAdapter$SectionViewHolder_ViewBinding implements Unbinder {

    private DeliveryFeeAdapter.SectionViewHolder target;

    public DeliveryFeeAdapter$SectionViewHolder_ViewBinding(
            DeliveryFeeAdapter.SectionViewHolder target,
            View source
    ) {
        this.target = target;
        // The container is bound as a plain View with no type check, while the other two are
        // checked against TextView and ImageView.
        target.deliveryFeeContainer = ViewFinder.findRequiredView(source, 2131755363,
                "field 'deliveryFeeContainer'");
        target.deliveryFee = ViewFinder.findRequiredViewAsType(source, 2131755364, "field 'deliveryFee'", TextView.class);
        target.deliveryFeeIcon = ViewFinder.findRequiredViewAsType(source, 2131755365, "field 'deliveryFeeIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        DeliveryFeeAdapter.SectionViewHolder target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            // Nulling target before the fields is what sends any later unbind call into the
            // exception branch.
            this.target = null;

            target.deliveryFeeContainer = null;
            target.deliveryFee = null;
            target.deliveryFeeIcon = null;

            return;
        }
    }
}
