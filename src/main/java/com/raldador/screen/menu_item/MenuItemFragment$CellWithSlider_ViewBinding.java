/*
 * Sets a MenuItemFragment.CellWithSlider's spinner to a required SpinnerLayout found in the given
 * view, and nulls it on unbind. Because the target is cleared on the first unbind, a second call
 * throws IllegalStateException.
 */
package com.raldador.screen.menu_item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldador.common_ui.widget.SpinnerLayout;

public class MenuItemFragment$CellWithSlider_ViewBinding implements Unbinder {
  private MenuItemFragment.CellWithSlider target;

  public MenuItemFragment$CellWithSlider_ViewBinding(MenuItemFragment.CellWithSlider target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, 2131755463, "field 'spinner'", SpinnerLayout.class);
  }

  @Override
  public final void unbind() {
    MenuItemFragment.CellWithSlider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
  }
}
