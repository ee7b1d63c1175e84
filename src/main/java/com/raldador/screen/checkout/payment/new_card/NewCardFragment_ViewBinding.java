/*
 * Wires NewCardFragment's views: it stores the submit button, sends its clicks to submitCard and
 * sends the postcode field's editor actions to onBillPostcodeEditorAction.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NewCardFragment_ViewBinding implements Unbinder {
  private NewCardFragment target;

  private View submitButtonView;

  private View billPostcodeView;

  public NewCardFragment_ViewBinding(final NewCardFragment target, View source) {
    this.target = target;

    View view;
    // The button view is both a bound field and a click target, hence the combined description.
    view = ViewFinder.findRequiredView(source, R.id.btn_payment_submit, "field 'submitButton' and method 'submitCard'");
    target.submitButton = ViewFinder.castRequiredView(view, R.id.btn_payment_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCard();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.et_bill_postcode, "method 'onBillPostcodeEditorAction'");
    billPostcodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's return value tells the TextView whether the action was consumed.
        return target.onBillPostcodeEditorAction(actionId);
      }
    });
  }

  @Override
  public void unbind() {
    NewCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;

    // Removing both listeners stops the views from calling into the fragment after unbind.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    ((TextView) billPostcodeView).setOnEditorActionListener(null);
    billPostcodeView = null;
  }
}
