/*
 * Wires a PlaceOrderButtonsFragment to its view. The constructor finds the two submit buttons, the
 * button label, the Google Pay button and both amount labels, and gives the Google Pay button a
 * click handler that calls onGooglePayBtnClick. The two amount labels are stored as one list.
 * unbind nulls every field and detaches that handler; a second unbind throws
 * IllegalStateException.
 */
package com.raldador.screen.checkout.basket;

import android.support.v7.widget.TintableRelativeLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class PlaceOrderButtonsFragment_ViewBinding implements Unbinder {
  private PlaceOrderButtonsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the Google Pay view after the fragment
   * field has been nulled.
   */
  private View googlePayView;

  public PlaceOrderButtonsFragment_ViewBinding(final PlaceOrderButtonsFragment target, View source) {
    this.target = target;

    target.submitButton = ViewFinder.findRequiredViewAsType(source, R.id.placeOrderButton, "field 'submitButton'", TintableRelativeLayout.class);
    target.payPalSubmitButton = ViewFinder.findRequiredViewAsType(source, R.id.placeOrderPayPalButton, "field 'payPalSubmitButton'", TintableRelativeLayout.class);
    target.submitButtonText = ViewFinder.findRequiredViewAsType(source, R.id.orderButtonText, "field 'submitButtonText'", TextView.class);
    // The Google Pay view is fetched once as a plain View and then cast for the field, so the same
    // object gets the field assignment and the click listener.
    View view = ViewFinder.findRequiredView(source, R.id.googlePayButton, "field 'googlePayButton' and method 'onGooglePayBtnClick'");
    target.googlePayButton = ViewFinder.castRequiredViewAsType(view, R.id.googlePayButton, "field 'googlePayButton'", RelativeLayout.class);
    googlePayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onGooglePayBtnClick();
      }
    });
    target.submitButtonsAmountText = ViewFinder.listOf(
        ViewFinder.findRequiredViewAsType(source, R.id.placeOrderAmountText, "field 'submitButtonsAmountText'", TextView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.placeOrderPayPalAmountText, "field 'submitButtonsAmountText'", TextView.class));
  }

  @Override
  public final void unbind() {
    PlaceOrderButtonsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.submitButton = null;
    target.payPalSubmitButton = null;
    target.submitButtonText = null;
    target.googlePayButton = null;
    target.submitButtonsAmountText = null;

    googlePayView.setOnClickListener(null);
    googlePayView = null;
  }
}
