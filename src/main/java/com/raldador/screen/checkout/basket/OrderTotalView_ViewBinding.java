/*
 * Assigns the totalPriceText view from the source to the OrderTotalView's priceTextView field and
 * nulls that field on unbind; a second unbind throws IllegalStateException because the target is
 * already released.
 */
package com.raldador.screen.checkout.basket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class OrderTotalView_ViewBinding implements Unbinder {
  private OrderTotalView target;

  public OrderTotalView_ViewBinding(OrderTotalView target, View source) {
    this.target = target;

    target.priceTextView = ViewFinder.findRequiredViewAsType(source, R.id.totalPriceText, "field 'priceTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    OrderTotalView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.priceTextView = null;
  }
}
