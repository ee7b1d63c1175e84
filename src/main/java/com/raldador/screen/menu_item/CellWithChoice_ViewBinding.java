/*
 * Assigns the option row's name, price, checkbox and radio button from the source view, naming the
 * field if a view is absent or of the wrong class. unbind nulls the target before the fields, so a
 * repeated call hits the null check and throws.
 */
package com.raldador.screen.menu_item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public class CellWithChoice_ViewBinding implements Unbinder {
  private CellWithChoice target;

  public CellWithChoice_ViewBinding(CellWithChoice target, View source) {
    this.target = target;

    target.optionsText = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'optionsText'", TextView.class);
    target.optionsPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'optionsPrice'", TextView.class);
    target.checkMark = ViewFinder.findRequiredViewAsType(source, R.id.cb_checked, "field 'checkMark'", CheckBox.class);
    target.radioButton = ViewFinder.findRequiredViewAsType(source, R.id.rb_checked, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public final void unbind() {
    // Local copy lets the fields be cleared after the stored target is released.
    CellWithChoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsText = null;
    target.optionsPrice = null;
    target.checkMark = null;
    target.radioButton = null;
  }
}
