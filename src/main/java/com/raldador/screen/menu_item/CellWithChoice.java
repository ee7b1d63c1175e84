/*
 * Wraps an option row that shows a name, an optional price, and a radio button or a checkbox. bind
 * hides the price and both controls. setOptionChecked then reveals one control, and
 * setOptionsPrice reveals the price.
 */
package com.raldador.screen.menu_item;

import com.raldador.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ViewWrapper;

public class CellWithChoice extends ViewWrapper {

  @BindView(R.id.tv_name)
  TextView optionsText;

  @BindView(R.id.tv_price)
  TextView optionsPrice;

  @BindView(R.id.cb_checked)
  CheckBox checkMark;

  @BindView(R.id.rb_checked)
  RadioButton radioButton;

  public CellWithChoice(ViewGroup parent, LayoutInflater inflater) {
    super(inflater.inflate(2130968655, parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override public final void bind() {
    optionsPrice.setVisibility(View.GONE);
    checkMark.setVisibility(View.GONE);
    radioButton.setVisibility(View.GONE);
  }

  /**
   * isChoice true shows the radio button and false shows the checkbox. The other control keeps
   * whatever visibility it had, so bind should run first on a recycled row or both may show.
   */
  public final void setOptionChecked(boolean isChoice, boolean checked) {
    if (isChoice) {
      radioButton.setVisibility(View.VISIBLE);
      radioButton.setChecked(checked);
    } else {
      checkMark.setVisibility(View.VISIBLE);
      checkMark.setChecked(checked);
    }
  }

  public final void setOptionsText(String text) {
    optionsText.setText(text);
  }

  public final void setOptionsPrice(String text) {
    optionsPrice.setText(text);
    // Unlike CellWithArrow.setPrice, this shows the price view even for empty or null text.
    optionsPrice.setVisibility(View.VISIBLE);
  }
}
