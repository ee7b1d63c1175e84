/*
 * Fills OfferViewHolder's disable checkbox and its name and price text views from the row view,
 * then nulls them on unbind. Unlike the item and freebie rows, this row has no second name line.
 * The binder holds the holder as its target until unbind.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class BasketOffersAdapter$OfferViewHolder_ViewBinding implements Unbinder {

    private BasketOffersAdapter.OfferViewHolder target;

    public BasketOffersAdapter$OfferViewHolder_ViewBinding(BasketOffersAdapter.OfferViewHolder target, View source) {
        this.target = target;

        target.disableCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.item_basket_offer_disableCheckbox, "field 'disableCheckBox'", CheckBox.class);
        target.nameLine1TextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_nameLine1TextView, "field 'nameLine1TextView'", TextView.class);
        target.priceTextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_priceTextView, "field 'priceTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        // The target is nulled before the views are cleared, so calling unbind a second time
        // throws IllegalStateException.
        BasketOffersAdapter.OfferViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.disableCheckBox = null;
        target.nameLine1TextView = null;
        target.priceTextView = null;
    }
}
