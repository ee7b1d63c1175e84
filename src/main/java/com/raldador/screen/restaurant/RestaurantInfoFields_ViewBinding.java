/*
 * Fills every view field of a RestaurantInfoFields from its root view and sets them to null again
 * on unbind. Typed views are found with findRequiredViewAsType, and plain View fields with
 * findRequiredView. Each layout array receives its main and sticky view, in that order, through
 * Utils.arrayOf. A missing id or a wrong type fails in the constructor, with the field name in the
 * message.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldador.common_ui.widget.NetworkImageView;

public class RestaurantInfoFields_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind so that a second call throws.
     */
    private RestaurantInfoFields target;

    public RestaurantInfoFields_ViewBinding(RestaurantInfoFields target, View source) {
        this.target = target;

        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.restaurantInfoLayout, "field 'infoLayout'", ViewGroup.class);
        target.restaurantImageView = Utils.findRequiredViewAsType(source, R.id.restaurantImageView, "field 'restaurantImageView'", NetworkImageView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.restaurantStatusTextView, "field 'statusTextView'", TextView.class);
        // The three badge fields are plain View, so they are looked up without a cast.
        target.newBadgeView = Utils.findRequiredView(source, R.id.restaurantNewBadgeView, "field 'newBadgeView'");
        target.topBadgeView = Utils.findRequiredView(source, R.id.restaurantTopBadgeView, "field 'topBadgeView'");
        target.tasteTestBadgeView = Utils.findRequiredView(source, R.id.restaurantTasteTestBadgeView, "field 'tasteTestBadgeView'");
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.restaurantNameTextView, "field 'nameTextView'", TextView.class);
        target.cuisinesTextView = Utils.findRequiredViewAsType(source, R.id.restaurantCuisinesTextView, "field 'cuisinesTextView'", TextView.class);
        target.reviewsTextView = Utils.findRequiredViewAsType(source, R.id.restaurantReviewsTextView, "field 'reviewsTextView'", TextView.class);
        target.reviewsRatingBar = Utils.findRequiredViewAsType(source, R.id.restaurantReviewsRatingBar, "field 'reviewsRatingBar'", RatingBar.class);
        target.hoursLabelTextView = Utils.findRequiredViewAsType(source, R.id.restaurantHoursLabelTextView, "field 'hoursLabelTextView'", TextView.class);
        target.hoursValueTextView = Utils.findRequiredViewAsType(source, R.id.restaurantHoursValueTextView, "field 'hoursValueTextView'", TextView.class);
        // movTextView is read from a sticky-header id, while the other text fields use main-header
        // ids.
        target.movTextView = Utils.findRequiredViewAsType(source, R.id.stickyMovTextView, "field 'movTextView'", TextView.class);
        target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.restaurantDistanceTextView, "field 'distanceTextView'", TextView.class);
        target.deliveryTextView = Utils.findRequiredViewAsType(source, R.id.restaurantDeliveryTextView, "field 'deliveryTextView'", TextView.class);
        // Both entries carry the same field name, so an error message names the array but not
        // which of its two views was missing.
        target.reviewsLayouts = Utils.arrayOf(new View[]{
                Utils.findRequiredView(source, R.id.restaurantReviewsLayout, "field 'reviewsLayouts'"),
                Utils.findRequiredView(source, R.id.stickyReviewsLayout, "field 'reviewsLayouts'")});
        target.hoursLayouts = Utils.arrayOf(new View[]{
                Utils.findRequiredView(source, R.id.restaurantHoursLayout, "field 'hoursLayouts'"),
                Utils.findRequiredView(source, R.id.stickyHoursLayout, "field 'hoursLayouts'")});
        target.movLayouts = Utils.arrayOf(new View[]{
                Utils.findRequiredView(source, R.id.restaurantMinOrderLayout, "field 'movLayouts'"),
                Utils.findRequiredView(source, R.id.stickyMinOrderLayout, "field 'movLayouts'")});
        target.distanceLayouts = Utils.arrayOf(new View[]{
                Utils.findRequiredView(source, R.id.restaurantDistanceLayout, "field 'distanceLayouts'"),
                Utils.findRequiredView(source, R.id.stickyDistanceLayout, "field 'distanceLayouts'")});
        target.deliveryLayouts = Utils.arrayOf(new View[]{
                Utils.findRequiredView(source, R.id.restaurantDeliveryLayout, "field 'deliveryLayouts'"),
                Utils.findRequiredView(source, R.id.stickyDeliveryLayout, "field 'deliveryLayouts'")});
    }

    /**
     * Throws IllegalStateException if the bindings were already cleared. Otherwise it drops the
     * target and sets every view and array field to null, leaving unbinder, imageSubscription and
     * text untouched.
     */
    @Override
    public final void unbind() {
        RestaurantInfoFields target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoLayout = null;
        target.restaurantImageView = null;
        target.statusTextView = null;
        target.newBadgeView = null;
        target.topBadgeView = null;
        target.tasteTestBadgeView = null;
        target.nameTextView = null;
        target.cuisinesTextView = null;
        target.reviewsTextView = null;
        target.reviewsRatingBar = null;
        target.hoursLabelTextView = null;
        target.hoursValueTextView = null;
        target.movTextView = null;
        target.distanceTextView = null;
        target.deliveryTextView = null;
        target.reviewsLayouts = null;
        target.hoursLayouts = null;
        target.movLayouts = null;
        target.distanceLayouts = null;
        target.deliveryLayouts = null;
    }
}
