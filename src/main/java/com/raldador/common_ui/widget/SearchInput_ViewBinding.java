/*
 * Binds a SearchInput to views under a source view. The constructor looks up the layout, edit
 * text, clear icon and back button by id, stores them in the target's fields, and attaches
 * listeners that forward editor actions and clicks to the target's handlers. The binding keeps its
 * own references to each view that got a listener so that unbind can detach it, and unbind may run
 * only once.
 */
package com.raldador.common_ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SearchInput_ViewBinding implements Unbinder {
  private SearchInput target;

  private View searchEditTextView;

  private View clearIconView;

  private View backButtonView;

  public SearchInput_ViewBinding(final SearchInput target, View source) {
    this.target = target;

    target.searchInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.search_input_layout, "field 'searchInputLayout'", LinearLayout.class);
    View view;
    // The description string names both the field and the handler this lookup serves. The same
    // view is then cast into the field and kept in searchEditTextView for unbind.
    view = ViewFinder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText' and method 'onSearchAction'");
    target.searchEditText = ViewFinder.castView(view, R.id.search_edit_text, "field 'searchEditText'", SearchEditText.class);
    searchEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to TextView and tells it whether the editor action was
        // consumed.
        return target.onSearchAction(actionId);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.clear_icon, "field 'clearIcon' and method 'onClearClicked'");
    target.clearIcon = ViewFinder.castView(view, R.id.clear_icon, "field 'clearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClearClicked();
      }
    });
    // The back button gets only a click handler; no field on the target holds it.
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    SearchInput target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the other steps makes any second unbind call hit the exception above.
    this.target = null;

    target.searchInputLayout = null;
    target.searchEditText = null;
    target.clearIcon = null;

    ((TextView) searchEditTextView).setOnEditorActionListener(null);
    searchEditTextView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
