/*
 * Assigns ReviewsLoadingView's four child-view fields from its layout by id, and nulls them on
 * unbind. Three are plain Views, used only for visibility, while the button label is a TextView so
 * its text can change. A second unbind call throws because target is already null.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class ReviewsLoadingView_ViewBinding implements Unbinder {
  private ReviewsLoadingView target;

  public ReviewsLoadingView_ViewBinding(ReviewsLoadingView target, View source) {
    this.target = target;

    target.errorView = ViewFinder.findRequiredView(source, R.id.reviews_loading_error, "field 'errorView'");
    target.buttonView = ViewFinder.findRequiredView(source, R.id.reviews_loading_button, "field 'buttonView'");
    target.buttonTextView = ViewFinder.findRequiredViewAsType(source, R.id.reviews_loading_button_text, "field 'buttonTextView'", TextView.class);
    target.loadingView = ViewFinder.findRequiredView(source, R.id.reviews_loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    ReviewsLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.buttonView = null;
    target.buttonTextView = null;
    target.loadingView = null;
  }
}
