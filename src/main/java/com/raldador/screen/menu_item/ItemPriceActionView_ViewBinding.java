/*
 * Assigns the price TextView from the source view, failing with the field's description if it is
 * missing or not a TextView. unbind clears it and throws if the bindings were already cleared.
 */
package com.raldador.screen.menu_item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public class ItemPriceActionView_ViewBinding implements Unbinder {
  private ItemPriceActionView target;

  public ItemPriceActionView_ViewBinding(ItemPriceActionView target, View source) {
    this.target = target;

    target.itemPriceTextView = ViewFinder.findRequiredViewAsType(source, R.id.tv_item_price, "field 'itemPriceTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ItemPriceActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPriceTextView = null;
  }
}
