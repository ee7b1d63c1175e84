package com.raldador.screen.history;

import com.raldador.R;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.widget.AppCompatTextView;
import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.se;

public class HistoryOrderViewHolder_ViewBinding implements Unbinder {
  private HistoryOrderViewHolder target;

  public HistoryOrderViewHolder_ViewBinding(HistoryOrderViewHolder target, View view) {
    // Kept only until unbind, which uses it to null every bound field.
    this.target = target;

    target.constraintLayout = se.b(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.restaurantName = se.b(view, R.id.restaurant_name, "field 'restaurantName'", TextView.class);
    target.restaurantCuisines = se.b(view, R.id.restaurant_cuisines, "field 'restaurantCuisines'", TextView.class);
    target.orderDate = se.b(view, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderTotal = se.b(view, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderItemsCount = se.b(view, R.id.order_items_count, "field 'orderItemsCount'", TextView.class);
    target.imageFrame = se.b(view, R.id.image_frame, "field 'imageFrame'", FrameLayout.class);
    target.restaurantImageView = se.b(view, R.id.restaurant_imageview, "field 'restaurantImageView'", NetworkImageView.class);
    // orderDetails and loading are declared as plain View, hence no class argument here.
    target.orderDetails = se.a(view, R.id.order_details, "field 'orderDetails'");
    target.tertiaryRecyclerView = se.b(view, R.id.tertiary_recycler_view, "field 'tertiaryRecyclerView'", RecyclerView.class);
    target.userRating = se.b(view, R.id.user_rating, "field 'userRating'", RatingBar.class);
    target.rateButton = se.b(view, R.id.rate_button, "field 'rateButton'", AppCompatTextView.class);
    target.loading = se.a(view, R.id.loading, "field 'loading'");
  }

  @Override
  public final void unbind() {
    HistoryOrderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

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
