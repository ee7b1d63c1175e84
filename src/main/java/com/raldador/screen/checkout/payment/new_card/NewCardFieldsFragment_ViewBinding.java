/*
 * Assigns NewCardFieldsFragment's nine bound views from the inflated layout by id and releases
 * them on unbind. The fragment triggers the unbind from onDestroyView.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ViewFinder;

public class NewCardFieldsFragment_ViewBinding implements Unbinder {
  private NewCardFieldsFragment target;

  /**
   * Each field is looked up in the view passed in, with the quoted field name as the description
   * for that lookup.
   */
  public NewCardFieldsFragment_ViewBinding(NewCardFieldsFragment target, View view) {
    this.target = target;

    target.cardNumberInputLayout = ViewFinder.findRequiredViewAsType(view, R.id.til_card_number, "field 'cardNumberInputLayout'", InputLayout.class);
    target.cardNumberEditText = ViewFinder.findRequiredViewAsType(view, R.id.et_card_number, "field 'cardNumberEditText'", TextInputEditText.class);
    target.expirationInputLayout = ViewFinder.findRequiredViewAsType(view, R.id.til_expiration, "field 'expirationInputLayout'", InputLayout.class);
    target.expirationEditText = ViewFinder.findRequiredViewAsType(view, R.id.et_expiration, "field 'expirationEditText'", TextInputEditText.class);
    target.cvvInputLayout = ViewFinder.findRequiredViewAsType(view, R.id.til_cvv, "field 'cvvInputLayout'", InputLayout.class);
    target.cvvEditText = ViewFinder.findRequiredViewAsType(view, R.id.et_cvv, "field 'cvvEditText'", TextInputEditText.class);
    target.billPostcodeInputLayout = ViewFinder.findRequiredViewAsType(view, R.id.til_bill_postcode, "field 'billPostcodeInputLayout'", InputLayout.class);
    target.billPostcodeEditText = ViewFinder.findRequiredViewAsType(view, R.id.et_bill_postcode, "field 'billPostcodeEditText'", TextInputEditText.class);
    target.saveCardCheckboxButton = ViewFinder.findRequiredViewAsType(view, R.id.save_card, "field 'saveCardCheckboxButton'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewCardFieldsFragment target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that touch these fields, such as fillCardBuilder or
    // isSaveCardChecked, see null.
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.expirationInputLayout = null;
    target.expirationEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.billPostcodeInputLayout = null;
    target.billPostcodeEditText = null;
    target.saveCardCheckboxButton = null;
  }
}
