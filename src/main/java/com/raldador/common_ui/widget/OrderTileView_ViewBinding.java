/*
 * Connects an OrderTileView to its child views: the constructor looks up the icon, title, value
 * and action views by id in source through ViewFinder, typed as ImageView or TextView, and stores
 * them in the target's fields. unbind clears those fields and the target reference and works only
 * once; a second call throws IllegalStateException.
 */
package com.raldador.common_ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R;

import unnamed.ViewFinder;

public class OrderTileView_ViewBinding implements Unbinder {
  private OrderTileView target;

  public OrderTileView_ViewBinding(OrderTileView target, View source) {
    this.target = target;

    target.iconView = ViewFinder.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.titleView = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.valueView = ViewFinder.findRequiredViewAsType(source, 2131756092, "field 'valueView'", TextView.class);
    target.actionView = ViewFinder.findRequiredViewAsType(source, 2131756093, "field 'actionView'", TextView.class);
  }

  @Override public final void unbind() {
    OrderTileView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the target first makes any later unbind call hit the exception branch.
      this.target = null;

      target.iconView = null;
      target.titleView = null;
      target.valueView = null;
      target.actionView = null;
    }
  }
}
