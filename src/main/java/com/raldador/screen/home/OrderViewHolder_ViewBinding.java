/*
 * Fills the content and title fields shared by every order holder and clears them in unbind.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.raldador.screen.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.content = ViewFinder.findViewAsType(source, 2131755391, "field 'content'", ViewGroup.class);
    target.orderTitle = ViewFinder.findViewAsType(source, 2131755378, "field 'orderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second call fail at the null check.
    this.target = null;

    target.content = null;
    target.orderTitle = null;
  }
}
