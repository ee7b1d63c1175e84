/*
 * An action-menu view that inflates its own price layout into itself and displays an item's price
 * formatted as currency.
 */
package com.raldador.screen.menu_item;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.ActionMenuView;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.CurrencyFormatter;

public class ItemPriceActionView extends ActionMenuView {

  @BindView(R.id.tv_item_price)
  TextView itemPriceTextView;

  public ItemPriceActionView(Context context) {
    super(context);
    inflate();
  }

  public ItemPriceActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate();
  }

  private void inflate() {
    // The layout is attached to this view, so ButterKnife.bind(this) can find the price TextView
    // among its children. Both constructors run this before setItemPrice can work.
    inflate(getContext(), 2130968614, this);
    ButterKnife.bind(this);
  }

  public void setItemPrice(float itemPrice) {
    itemPriceTextView.setText(CurrencyFormatter.formatCurrency(itemPrice));
  }
}
