/*
 * Connects an OrderBasketFragment to its inflated view tree. The constructor looks up seven
 * required views by id in the source view and stores each one, cast to its widget type, in a
 * fragment field. unbind clears the same fields again. The binding remembers its fragment only
 * until unbind runs, so construction and unbind each happen once, in that order.
 */
package com.raldador.screen.checkout.basket;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.SlidingLayout;

import unnamed.ViewFinder;

public class OrderBasketFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private OrderBasketFragment target;

  public OrderBasketFragment_ViewBinding(OrderBasketFragment target, View source) {
    this.target = target;

    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.movHeaderView = ViewFinder.findRequiredViewAsType(source, R.id.movHeaderLayout, "field 'movHeaderView'", SlidingLayout.class);
    target.movAmountTextView = ViewFinder.findRequiredViewAsType(source, R.id.movAmountTextLabel, "field 'movAmountTextView'", TextView.class);
    target.emptyBasketLayout = ViewFinder.findRequiredViewAsType(source, R.id.emptyBasketRestaurantLayout, "field 'emptyBasketLayout'", FrameLayout.class);
    target.emptyBasketFrame = ViewFinder.findRequiredViewAsType(source, R.id.emptyBasketFrameLayout, "field 'emptyBasketFrame'", FrameLayout.class);
    target.coordinatorLayout = ViewFinder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.basketTiles = ViewFinder.findRequiredViewAsType(source, R.id.basketInfoTiles, "field 'basketTiles'", TilesLayout.class);
  }

  @Override
  public final void unbind() {
    OrderBasketFragment target = this.target;
    if (target == null) {
      // A second call finds target already null and fails here, before any fragment field is
      // touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.movHeaderView = null;
    target.movAmountTextView = null;
    target.emptyBasketLayout = null;
    target.emptyBasketFrame = null;
    target.coordinatorLayout = null;
    target.basketTiles = null;
  }
}
