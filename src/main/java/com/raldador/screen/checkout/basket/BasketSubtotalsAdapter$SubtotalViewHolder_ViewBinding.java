/*
 * Fills the view fields of a subtotal row holder from its item view, and clears them again on
 * unbind. The info image is looked up as optional, while the name and price views are required.
 * Calling unbind a second time throws.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class BasketSubtotalsAdapter$SubtotalViewHolder_ViewBinding implements Unbinder {
  private BasketSubtotalsAdapter.SubtotalViewHolder target;

  public BasketSubtotalsAdapter$SubtotalViewHolder_ViewBinding(
      BasketSubtotalsAdapter.SubtotalViewHolder target, View view) {
    this.target = target;

    // Unlike the next two fields, this one is an optional lookup, and the adapter tests it for
    // null before using it.
    target.infoImageView = ViewFinder.findOptionalView(view, R.id.info_image, "field 'infoImageView'", ImageView.class);
    target.nameLine1TextView = ViewFinder.findRequiredView(view, R.id.name_line1, "field 'nameLine1TextView'", TextView.class);
    target.priceTextView = ViewFinder.findRequiredView(view, R.id.price, "field 'priceTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    BasketSubtotalsAdapter.SubtotalViewHolder target = this.target;
    // Clearing the target before the fields is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoImageView = null;
    target.nameLine1TextView = null;
    target.priceTextView = null;
  }
}
