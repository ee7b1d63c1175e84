/*
 * Adds the status icon and subtitle on top of the parent binding, which sets up the shared content
 * and title views.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ViewFinder;

public class LastOrderViewHolder_ViewBinding extends OrderViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's target field so each class detects its own repeated unbind.
   */
  private LastOrderViewHolder target;

  public LastOrderViewHolder_ViewBinding(LastOrderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.statusIcon = ViewFinder.findViewAsType(source, 2131755392, "field 'statusIcon'", ImageView.class);
    target.orderSubtitle = ViewFinder.findViewAsType(source, 2131755393, "field 'orderSubtitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    LastOrderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusIcon = null;
    target.orderSubtitle = null;

    // The subclass fields are cleared first, then the parent clears the shared fields and its own
    // target.
    super.unbind();
  }
}
