/*
 * Fills each view field of an order history row holder by id from the row view and clears them all
 * on unbind. Typed lookups check the view's class against the field's type, while orderDetails and
 * loading are fetched as plain View to match their View fields. The description string passed with
 * each lookup names the field in the error raised when a required id is missing or has the wrong
 * type, so a layout that does not match the holder fails while the binding is being built.
 */
package com.raldador.screen.history;

import com.raldador.R;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldador.common_ui.widget.AppCompatTextView;
import com.raldador.common_ui.widget.NetworkImageView;

public class HistoryOrderViewHolder_ViewBinding implements Unbinder {
  private HistoryOrderViewHolder target;

  public HistoryOrderViewHolder_ViewBinding(HistoryOrderViewHolder target, View view) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.restaurantName = Utils.findRequiredViewAsType(view, R.id.restaurant_name, "field 'restaurantName'", TextView.class);
    target.restaurantCuisines = Utils.findRequiredViewAsType(view, R.id.restaurant_cuisines, "field 'restaurantCuisines'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(view, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(view, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderItemsCount = Utils.findRequiredViewAsType(view, R.id.order_items_count, "field 'orderItemsCount'", TextView.class);
    target.imageFrame = Utils.findRequiredViewAsType(view, R.id.image_frame, "field 'imageFrame'", FrameLayout.class);
    target.restaurantImageView = Utils.findRequiredViewAsType(view, R.id.restaurant_imageview, "field 'restaurantImageView'", NetworkImageView.class);
    // Only its visibility is changed by the holder, so no cast is needed.
    target.orderDetails = Utils.findRequiredView(view, R.id.order_details, "field 'orderDetails'");
    target.tertiaryRecyclerView = Utils.findRequiredViewAsType(view, R.id.tertiary_recycler_view, "field 'tertiaryRecyclerView'", RecyclerView.class);
    target.userRating = Utils.findRequiredViewAsType(view, R.id.user_rating, "field 'userRating'", RatingBar.class);
    target.rateButton = Utils.findRequiredViewAsType(view, R.id.rate_button, "field 'rateButton'", AppCompatTextView.class);
    target.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
  }

  @Override
  public final void unbind() {
    HistoryOrderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    this.target = null;

    // Each view reference is dropped so the holder keeps no views after unbinding.
    target.constraintLayout = null;
    target.restaurantName = null;
    target.restaurantCuisines = null;
    target.orderDate = null;
    target.orderTotal = null;
    target.orderItemsCount = null;
    target.imageFrame = null;
    target.restaurantImageView = null;
    target.orderDetails = null;
    target.tertiaryRecyclerView = null;
    target.userRating = null;
    target.rateButton = null;
    target.loading = null;
  }
}
