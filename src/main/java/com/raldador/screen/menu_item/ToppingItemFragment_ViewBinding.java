/*
 * Sets ToppingItemFragment's submit button and its two labels from the source view, and wires the
 * button to onSubmitClick through a DebouncingOnClickListener, which collapses rapid taps. unbind
 * nulls the three fields, detaches the listener and throws IllegalStateException if called again.
 */
package com.raldador.screen.menu_item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToppingItemFragment_ViewBinding implements Unbinder {
  private ToppingItemFragment target;

  private View submitButtonView;

  public ToppingItemFragment_ViewBinding(final ToppingItemFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, 2131755715, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = view;
    submitButtonView = view;
    // The listener holds the fragment, which is why unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
    target.submitButtonText = Utils.findRequiredViewAsType(source, 2131755728, "field 'submitButtonText'", TextView.class);
    target.submitButtonPriceText = Utils.findRequiredViewAsType(source, 2131755893, "field 'submitButtonPriceText'", TextView.class);
  }

  @Override
  public final void unbind() {
    ToppingItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    target.submitButtonText = null;
    target.submitButtonPriceText = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
