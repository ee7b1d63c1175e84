/*
 * Binds the checked text view (android.R.id.text1) of a freebie option row to its holder field,
 * and clears it on unbind.
 */
package com.raldador.screen.checkout.basket;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class ChooseFreebieDialog$FreebieOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseFreebieDialog.FreebieOptionAdapter.ViewHolder target;

  public ChooseFreebieDialog$FreebieOptionAdapter$ViewHolder_ViewBinding(
      ChooseFreebieDialog.FreebieOptionAdapter.ViewHolder target, View view) {
    this.target = target;

    target.checkedText = ViewFinder.findRequiredView(view, android.R.id.text1, "field 'checkedText'", CheckedTextView.class);
  }

  @Override
  public final void unbind() {
    ChooseFreebieDialog.FreebieOptionAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedText = null;
  }
}
