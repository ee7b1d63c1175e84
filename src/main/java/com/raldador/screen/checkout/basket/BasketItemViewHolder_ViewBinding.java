/*
 * Fills BasketItemViewHolder's five view fields from the row view and nulls them on unbind. The
 * remove button uses the optional lookup while the four text views use required lookups, and
 * BasketItemsAdapter checks removeBtn for null both when binding and when recycling.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class BasketItemViewHolder_ViewBinding implements Unbinder {

    private BasketItemViewHolder target;

    public BasketItemViewHolder_ViewBinding(BasketItemViewHolder target, View source) {
        this.target = target;

        // Optional lookup, unlike the required lookups for the text views that follow.
        target.removeBtn = ViewFinder.findOptionalViewAsType(source, R.id.item_basket_item_removeBtn, "field 'removeBtn'", ImageButton.class);
        target.quantityTextView = ViewFinder.findRequiredViewAsType(source, R.id.item_basket_item_quantityTextView, "field 'quantityTextView'", TextView.class);
        target.nameLine1TextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_nameLine1TextView, "field 'nameLine1TextView'", TextView.class);
        target.nameLine2TextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_nameLine2TextView, "field 'nameLine2TextView'", TextView.class);
        target.priceTextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_priceTextView, "field 'priceTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared; a
        // second unbind therefore sees null and throws IllegalStateException.
        BasketItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.removeBtn = null;
        target.quantityTextView = null;
        target.nameLine1TextView = null;
        target.nameLine2TextView = null;
        target.priceTextView = null;
    }
}
