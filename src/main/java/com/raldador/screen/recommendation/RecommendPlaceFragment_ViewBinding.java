/*
 * Binds RecommendPlaceFragment's view fields to views found in the inflated layout and routes
 * clicks on the submit and search-another buttons to the fragment's handler methods. The
 * constructor looks up every view and installs the listeners. unbind nulls the same fields and
 * removes the listeners, and may run only once.
 */
package com.raldador.screen.recommendation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.widget.SearchInput;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RecommendPlaceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RecommendPlaceFragment target;

  /**
   * The search-another button is kept here so unbind can remove its listener after the fragment's
   * fields are cleared.
   */
  private View view2131755868;

  private View view2131755715;

  public RecommendPlaceFragment_ViewBinding(final RecommendPlaceFragment target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are fetched directly with their expected type.
    target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchInput = ViewFinder.findRequiredView(source, R.id.search_input, "field 'searchInput'", SearchInput.class);
    target.placeNameTextView = ViewFinder.findRequiredView(source, R.id.place_name, "field 'placeNameTextView'", TextView.class);
    target.placeAddressTextView = ViewFinder.findRequiredView(source, R.id.place_address, "field 'placeAddressTextView'", TextView.class);
    // Views that carry a handler are found first and then cast. The same view object both fills
    // the field and receives the listener.
    view = ViewFinder.findView(source, R.id.search_another, "field 'searchAnotherButton' and method 'onSearchAnotherClicked'");
    target.searchAnotherButton = ViewFinder.castView(view, R.id.search_another, "field 'searchAnotherButton'", Button.class);
    view2131755868 = view;
    // The listener calls through the target captured at construction, so it keeps reaching the
    // fragment until unbind removes it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onSearchAnotherClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.submit, "field 'submitButton' and method 'onSubmitClicked'");
    target.submitButton = ViewFinder.castView(view, R.id.submit, "field 'submitButton'", Button.class);
    view2131755715 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    RecommendPlaceFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchInput = null;
    target.placeNameTextView = null;
    target.placeAddressTextView = null;
    target.searchAnotherButton = null;
    target.submitButton = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    view2131755715.setOnClickListener(null);
    view2131755715 = null;
  }
}
