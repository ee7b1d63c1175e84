/*
 * Fills the three text-view fields of a FreebieViewHolder by looking them up by id in the row's
 * root view, and nulls them again on unbind. The binder keeps the holder as its target until
 * unbind.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class BasketFreebiesAdapter$FreebieViewHolder_ViewBinding implements Unbinder {

    private BasketFreebiesAdapter.FreebieViewHolder target;

    public BasketFreebiesAdapter$FreebieViewHolder_ViewBinding(BasketFreebiesAdapter.FreebieViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the id, a label naming the field and the expected TextView class.
        target.nameLine1TextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_nameLine1TextView, "field 'nameLine1TextView'", TextView.class);
        target.nameLine2TextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_nameLine2TextView, "field 'nameLine2TextView'", TextView.class);
        target.priceTextView = ViewFinder.findRequiredViewAsType(source, R.id.item_hunger_item_priceTextView, "field 'priceTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        BasketFreebiesAdapter.FreebieViewHolder target = this.target;
        // unbind works once: the target is nulled first, so a second call finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameLine1TextView = null;
        target.nameLine2TextView = null;
        target.priceTextView = null;
    }
}
