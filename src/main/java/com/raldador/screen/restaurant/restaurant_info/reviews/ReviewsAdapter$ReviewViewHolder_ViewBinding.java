/*
 * Links a review row holder's seven fields to the views inside its item layout, and clears them on
 * unbind. The constructor assigns every field from source by id. unbind first nulls its own target
 * reference, so a repeat call throws, and then nulls each view field so the holder no longer
 * points at the row's views.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class ReviewsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.ReviewViewHolder target;

  public ReviewsAdapter$ReviewViewHolder_ViewBinding(ReviewsAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    target.userName = ViewFinder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userRating = ViewFinder.findRequiredViewAsType(source, R.id.user_rating, "field 'userRating'", RatingBar.class);
    target.userReview = ViewFinder.findRequiredViewAsType(source, R.id.user_review, "field 'userReview'", TextView.class);
    target.userOrderDate = ViewFinder.findRequiredViewAsType(source, R.id.user_order_date, "field 'userOrderDate'", TextView.class);
    // restaurantResponse is looked up as a plain View, matching its field type; the holder only
    // shows or hides this whole reply block.
    target.restaurantResponse = ViewFinder.findRequiredView(source, R.id.restaurant_response, "field 'restaurantResponse'");
    target.restaurantDescription = ViewFinder.findRequiredViewAsType(source, R.id.restaurant_description, "field 'restaurantDescription'", TextView.class);
    target.restaurantReply = ViewFinder.findRequiredViewAsType(source, R.id.restaurant_reply, "field 'restaurantReply'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsAdapter.ReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userRating = null;
    target.userReview = null;
    target.userOrderDate = null;
    target.restaurantResponse = null;
    target.restaurantDescription = null;
    target.restaurantReply = null;
  }
}
