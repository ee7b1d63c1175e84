/*
 * Connects RestaurantViewHolder's fields to views inside an inflated row. The constructor looks up
 * each view by id in source and writes it straight into the holder's package-private fields, and
 * unbind nulls them all again. Each lookup passes a description naming the target field, and the
 * typed calls also pass the expected class.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.widget.NetworkImageView;
import com.zopim.android.sdk.R;

import unnamed.ViewFinder;

public class RestaurantViewHolder_ViewBinding implements Unbinder {
  private RestaurantViewHolder target;

  public RestaurantViewHolder_ViewBinding(RestaurantViewHolder target, View source) {
    this.target = target;

    target.content = ViewFinder.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.title = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'title'", TextView.class);
    target.subtitle = ViewFinder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.reviews = ViewFinder.findRequiredViewAsType(source, R.id.rating_count, "field 'reviews'", TextView.class);
    target.rating = ViewFinder.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.icon = ViewFinder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", NetworkImageView.class);
    target.ratingContainer = ViewFinder.findRequiredViewAsType(source, R.id.rating_container, "field 'ratingContainer'", LinearLayout.class);
    // ratingDivider and badges are declared as plain View, so they use the untyped lookup.
    target.ratingDivider = ViewFinder.findRequiredView(source, R.id.ratingsDivider, "field 'ratingDivider'");
    target.newBadgeView = ViewFinder.findRequiredViewAsType(source, R.id.new_badge, "field 'newBadgeView'", TextView.class);
    target.topBadgeView = ViewFinder.findRequiredViewAsType(source, R.id.top_badge, "field 'topBadgeView'", TextView.class);
    target.tasteTestBadgeView = ViewFinder.findRequiredViewAsType(source, R.id.splitTicket, "field 'tasteTestBadgeView'", TextView.class);
    target.offersBadgeView = ViewFinder.findRequiredViewAsType(source, R.id.featured_badge, "field 'offersBadgeView'", ImageView.class);
    target.badges = ViewFinder.findRequiredView(source, R.id.badges_container, "field 'badges'");
  }

  @Override
  public final void unbind() {
    RestaurantViewHolder target = this.target;
    // A local copy of target is taken and the field is cleared first, so a second unbind call
    // throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added to one list needs the
    // same entry in the other.
    target.content = null;
    target.title = null;
    target.subtitle = null;
    target.reviews = null;
    target.rating = null;
    target.icon = null;
    target.ratingContainer = null;
    target.ratingDivider = null;
    target.newBadgeView = null;
    target.topBadgeView = null;
    target.tasteTestBadgeView = null;
    target.offersBadgeView = null;
    target.badges = null;
  }
}
