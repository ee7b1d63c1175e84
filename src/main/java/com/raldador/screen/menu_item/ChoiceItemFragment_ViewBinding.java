/*
 * Binds the fragment's submit button and sends its clicks to onSubmitClick. unbind, allowed once,
 * clears the field and removes the click listener so the button no longer references the fragment.
 */
package com.raldador.screen.menu_item;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ChoiceItemFragment_ViewBinding implements Unbinder {
  private ChoiceItemFragment target;

  private View submitButtonView;

  public ChoiceItemFragment_ViewBinding(final ChoiceItemFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = view;
    // A separate reference lets unbind remove the listener after the fragment's field has been
    // nulled.
    submitButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public final void unbind() {
    ChoiceItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
