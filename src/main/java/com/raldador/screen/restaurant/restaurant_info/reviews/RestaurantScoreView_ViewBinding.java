/*
 * Connects RestaurantScoreView's three annotated fields to the views in its inflated layout, and
 * later drops those references. Construction fills the fields; unbind must come after it and only
 * once.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class RestaurantScoreView_ViewBinding implements Unbinder {
  private RestaurantScoreView target;

  public RestaurantScoreView_ViewBinding(RestaurantScoreView target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the field's type; the quoted label names the
    // field being filled.
    target.restaurantScore = ViewFinder.findRequiredViewAsType(source, R.id.reviews_score, "field 'restaurantScore'", TextView.class);
    target.restaurantScoreRating = ViewFinder.findRequiredViewAsType(source, R.id.reviews_score_rating, "field 'restaurantScoreRating'", RatingBar.class);
    target.restaurantName = ViewFinder.findRequiredViewAsType(source, R.id.reviews_score_text, "field 'restaurantName'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantScoreView target = this.target;
    // A second unbind finds target already null and throws, so the fields are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantScore = null;
    target.restaurantScoreRating = null;
    target.restaurantName = null;
  }
}
