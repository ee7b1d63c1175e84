/*
 * Looks up the location sheet's views inside the source view and assigns them to the fragment's
 * fields. Each lookup fails with the quoted description if the view is missing or has the wrong
 * type. The postcode field also gets an editor-action listener that passes the action ID to the
 * fragment's onInputFieldAction and returns that result. unbind may run only once: it nulls the
 * fields and detaches the listener so the views no longer reach the fragment.
 */
package com.raldador.screen.location_change.location_sheet;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.widget.InputLayout;

import unnamed.ViewFinder;

public class LocationSheetFragment_ViewBinding implements Unbinder {
  private LocationSheetFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after
   * target.postcodeEditText has been nulled.
   */
  private View postcodeEditTextView;

  public LocationSheetFragment_ViewBinding(final LocationSheetFragment target, View source) {
    this.target = target;

    target.containerLayout = ViewFinder.findRequiredViewAsType(source, R.id.location_sheet_container, "field 'containerLayout'", RelativeLayout.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.postcodeInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.tv_postcode, "field 'postcodeInputLayout'", InputLayout.class);
    View view;
    // Fetched untyped and then cast because this one view is both a field and a listener source;
    // the description names both uses so a missing view reports them together.
    view = ViewFinder.findRequiredView(source, R.id.et_postcode, "field 'postcodeEditText' and method 'onInputFieldAction'");
    target.postcodeEditText = ViewFinder.castView(view, R.id.et_postcode, "field 'postcodeEditText'", TextInputEditText.class);
    postcodeEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The KeyEvent is ignored and only the action ID is passed on; returning true tells the
        // platform the action was consumed.
        return target.onInputFieldAction(actionId);
      }
    });
    target.clearButton = ViewFinder.findRequiredView(source, R.id.clearButton, "field 'clearButton'");
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    LocationSheetFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.toolbar = null;
    target.postcodeInputLayout = null;
    target.postcodeEditText = null;
    target.clearButton = null;
    target.recyclerView = null;

    ((TextView) postcodeEditTextView).setOnEditorActionListener(null);
    postcodeEditTextView = null;
  }
}
