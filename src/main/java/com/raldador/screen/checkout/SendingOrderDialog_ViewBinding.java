/*
 * Binds SendingOrderDialog's loading image, its three order tiles and its cancel control from the
 * dialog view. It also routes touches on the cancel control to onCancelTouched. unbind resets
 * those fields to null and removes the touch listener, and a second call throws
 * IllegalStateException.
 */
package com.raldador.screen.checkout;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R;
import com.raldador.common_ui.widget.OrderTileView;

import unnamed.ViewFinder;

public class SendingOrderDialog_ViewBinding implements Unbinder {
  private SendingOrderDialog target;

  /**
   * The cancel view is kept only so unbind can remove its touch listener.
   */
  private View cancelView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SendingOrderDialog_ViewBinding(final SendingOrderDialog target, View source) {
    this.target = target;

    View view;
    target.loadingImg = ViewFinder.findRequiredViewAsType(source, R.id.loading, "field 'loadingImg'", ImageView.class);
    target.serviceTile = ViewFinder.findRequiredViewAsType(source, R.id.service_type_tile, "field 'serviceTile'", OrderTileView.class);
    target.timeTile = ViewFinder.findRequiredViewAsType(source, R.id.delivery_time_tile, "field 'timeTile'", OrderTileView.class);
    target.paymentTile = ViewFinder.findRequiredViewAsType(source, R.id.payment_type_tile, "field 'paymentTile'", OrderTileView.class);
    view = ViewFinder.findRequiredView(source, R.id.cancel_action, "field 'cancelButton' and method 'onCancelTouched'");
    target.cancelButton = ViewFinder.castView(view, R.id.cancel_action, "field 'cancelButton'", TextView.class);
    cancelView = view;
    // A touch listener is used instead of a click listener, so dismissal happens on the press
    // itself, which onCancelTouched detects through ACTION_DOWN.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onCancelTouched(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendingOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind stops at the null check above.
    this.target = null;

    target.loadingImg = null;
    target.serviceTile = null;
    target.timeTile = null;
    target.paymentTile = null;
    target.cancelButton = null;

    cancelView.setOnTouchListener(null);
    cancelView = null;
  }
}
