/*
 * Finds OrderFragment's recycler view and home button in the given root, assigns them to its
 * fields and routes home button clicks to onHomeClicked; unbind reverses both and is valid only
 * once.
 */
package com.raldador.screen.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.appboy.ui.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's field is cleared.
   */
  private View homeButtonView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.home_button, "field 'homeButton' and method 'onHomeClicked'");
    target.homeButton = view;
    homeButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override public final void doClick(View clicked) {
        target.onHomeClicked();
      }
    });
  }

  @Override public final void unbind() {
    OrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.homeButton = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
