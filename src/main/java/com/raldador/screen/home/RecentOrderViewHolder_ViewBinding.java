/*
 * Binds the recent-order card's status, item count, total, restaurant icon and reorder button on
 * top of the parent binding, and clears them before the parent clears the shared fields. The
 * parent constructor runs first, so the content and title fields are already set when these
 * lookups run.
 */
package com.raldador.screen.home;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.ViewFinder;

public class RecentOrderViewHolder_ViewBinding extends OrderViewHolder_ViewBinding {
  /**
   * Own copy of the target, so this class detects its own repeated unbind; the parent keeps a
   * separate one.
   */
  private RecentOrderViewHolder target;

  public RecentOrderViewHolder_ViewBinding(RecentOrderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.orderStatus = ViewFinder.findViewAsType(source, 2131755416, "field 'orderStatus'", TextView.class);
    target.orderItemsCount = ViewFinder.findViewAsType(source, 2131755384, "field 'orderItemsCount'", TextView.class);
    target.orderTotal = ViewFinder.findViewAsType(source, 2131755383, "field 'orderTotal'", TextView.class);
    target.restaurantIcon =
        ViewFinder.findViewAsType(source, 2131755415, "field 'restaurantIcon'", NetworkImageView.class);
    target.reorderButton =
        ViewFinder.findViewAsType(source, 2131755418, "field 'reorderButton'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    RecentOrderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.orderStatus = null;
    target.orderItemsCount = null;
    target.orderTotal = null;
    target.restaurantIcon = null;
    target.reorderButton = null;

    // Calling the parent last clears content, orderTitle and the parent's target; skipping it
    // would leave those fields set.
    super.unbind();
  }
}
