/*
 * Fills ReviewsFragment's reviewsRecyclerView from the inflated layout and clears it on unbind; a
 * second unbind throws, so call it once per binding.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public final class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    target.reviewsRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.shops_reviews_restaurants_recycler, "field 'reviewsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewsRecyclerView = null;
  }
}
