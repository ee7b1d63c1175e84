/*
 * Connects each bound field of LocationFieldsFragment to its view in the given root and attaches
 * click listeners that call the fragment's postcode, address and more-details handlers. unbind
 * reverses this by nulling the fragment's fields and detaching the listeners, and it throws if
 * called a second time. The constructor must run after the layout is inflated, as onCreateView
 * does through ButterKnife.bind.
 */
package com.raldador.screen.checkout.location;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class LocationFieldsFragment_ViewBinding implements Unbinder {
  private LocationFieldsFragment target;

  /**
   * The clicked views are kept here as well as on the target, because unbind nulls the target's
   * fields before it detaches the listeners.
   */
  private View postcodeInputView;

  private View addressInputView;

  private View moreDetailsView;

  public LocationFieldsFragment_ViewBinding(final LocationFieldsFragment target, View source) {
    this.target = target;

    View view;
    target.postcodeInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.postcode_edit_layout, "field 'postcodeInputLayout'", TextInputLayout.class);
    // The lookup is done once as a plain View so the same object can both be cast into the field
    // and receive the click listener.
    view = ViewFinder.findRequiredView(source, R.id.postcode_edit_text, "field 'postcodeInputEditText' and method 'onPostcodeClicked'");
    target.postcodeInputEditText = ViewFinder.castView(view, R.id.postcode_edit_text, "field 'postcodeInputEditText'", TextInputEditText.class);
    postcodeInputView = view;
    // Each listener forwards to a package-private handler on the captured target, so it keeps
    // calling that fragment instance until unbind removes it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickView) {
        target.onPostcodeClicked();
      }
    });
    target.addressInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.address_edit_layout, "field 'addressInputLayout'", TextInputLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.address_edit_text, "field 'addressInputEditText' and method 'onAddressInputClicked'");
    target.addressInputEditText = ViewFinder.castView(view, R.id.address_edit_text, "field 'addressInputEditText'", TextInputEditText.class);
    addressInputView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickView) {
        target.onAddressInputClicked();
      }
    });
    target.customAddressInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.custom_address_input_layout, "field 'customAddressInputLayout'", TextInputLayout.class);
    target.customAddressEditText = ViewFinder.findRequiredViewAsType(source, R.id.custom_address_edit_text, "field 'customAddressEditText'", TextInputEditText.class);
    target.noteInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.notes_input_layout, "field 'noteInputLayout'", TextInputLayout.class);
    target.noteEditText = ViewFinder.findRequiredViewAsType(source, R.id.notes_input_edittext, "field 'noteEditText'", TextInputEditText.class);
    target.nameInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.name_edit_layout, "field 'nameInputLayout'", TextInputLayout.class);
    target.nameInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameInputEditText'", TextInputEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.button_more_details, "field 'moreDetailsButton' and method 'onMoreDetailsClicked'");
    target.moreDetailsButton = ViewFinder.castView(view, R.id.button_more_details, "field 'moreDetailsButton'", TextView.class);
    moreDetailsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickView) {
        target.onMoreDetailsClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    LocationFieldsFragment target = this.target;
    // A second unbind throws; the target is dropped first so no later call can reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postcodeInputLayout = null;
    target.postcodeInputEditText = null;
    target.addressInputLayout = null;
    target.addressInputEditText = null;
    target.customAddressInputLayout = null;
    target.customAddressEditText = null;
    target.noteInputLayout = null;
    target.noteEditText = null;
    target.nameInputLayout = null;
    target.nameInputEditText = null;
    target.moreDetailsButton = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    postcodeInputView.setOnClickListener(null);
    postcodeInputView = null;
    addressInputView.setOnClickListener(null);
    addressInputView = null;
    moreDetailsView.setOnClickListener(null);
    moreDetailsView = null;
  }
}
