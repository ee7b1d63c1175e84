/*
 * Fills the row wrapper's five view fields from the source view. Each lookup fails with a message
 * naming the field if the view is missing or of another class. unbind works once: it clears the
 * stored target first and then the fields, and a second call throws IllegalStateException.
 */
package com.raldador.screen.menu_item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public class CellWithArrow_ViewBinding implements Unbinder {
  private CellWithArrow target;

  public CellWithArrow_ViewBinding(CellWithArrow target, View source) {
    this.target = target;

    target.label = ViewFinder.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
    target.details = ViewFinder.findRequiredViewAsType(source, R.id.tv_details, "field 'details'", TextView.class);
    target.price = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.arrow = ViewFinder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrow'", ImageView.class);
    target.checkbox = ViewFinder.findRequiredViewAsType(source, R.id.cb_checked, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled for the
    // repeat-call check.
    CellWithArrow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.details = null;
    target.price = null;
    target.arrow = null;
    target.checkbox = null;
  }
}
