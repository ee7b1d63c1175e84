/*
 * Wraps an inflated list row that holds a label, optional details and price, an arrow and a
 * checkbox. bind resets the row to its default look, with the arrow shown and the rest hidden, so
 * a recycled row drops the previous item's state. Callers then set the label, details and price.
 * Details and price appear only for non-empty text.
 */
package com.raldador.screen.menu_item;

import com.raldador.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ViewWrapper;

public class CellWithArrow extends ViewWrapper {

  @BindView(R.id.tv_label)
  TextView label;

  @BindView(R.id.tv_details)
  TextView details;

  @BindView(R.id.tv_price)
  TextView price;

  @BindView(R.id.iv_arrow)
  ImageView arrow;

  @BindView(R.id.cb_checked)
  CheckBox checkbox;

  public CellWithArrow(ViewGroup parent, LayoutInflater inflater) {
    // attachToRoot is false, so the parent only supplies layout params and the caller decides
    // where the view goes.
    super(inflater.inflate(2130968654, parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override public final void bind() {
    details.setVisibility(View.GONE);
    arrow.setVisibility(View.VISIBLE);
    checkbox.setVisibility(View.GONE);
    price.setVisibility(View.GONE);
  }

  public final void setDetails(String optionsStr) {
    // TextUtils.isEmpty treats null and "" alike, so passing null hides the details line.
    details.setVisibility(TextUtils.isEmpty(optionsStr) ? View.GONE : View.VISIBLE);
    details.setText(optionsStr);
  }

  public final void setPrice(String priceStr) {
    // Same rule as setDetails: an empty or null price hides the price view.
    price.setVisibility(TextUtils.isEmpty(priceStr) ? View.GONE : View.VISIBLE);
    price.setText(priceStr);
  }

  public final void setLabel(String itemLabel) {
    label.setText(itemLabel);
  }
}
