/*
 * Looks up all nineteen view fields of RestaurantViewHolder by id from the row view and sets them
 * back to null in unbind. Every lookup is required, and no click listeners are attached, so unbind
 * has only fields to clear. It can run just once.
 */
package com.raldador.screen.restaurant_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.ViewFinder;

public class RestaurantViewHolder_ViewBinding implements Unbinder
{
    private RestaurantViewHolder target;

    public RestaurantViewHolder_ViewBinding(RestaurantViewHolder target, View source)
    {
        this.target = target;

        // Plain View fields use findRequiredView, while fields the holder calls typed methods on
        // use the typed lookup.
        target.restaurantCellDivider = ViewFinder.findRequiredView(source, 2131755473, "field 'restaurantCellDivider'");
        // cellContent is a ViewGroup here; bind changes its alpha for closed restaurants.
        target.cellContent = ViewFinder.findRequiredViewAsType(source, 2131756164, "field 'cellContent'", ViewGroup.class);
        // Typed as FrameLayout because bind sets a foreground overlay on it.
        target.imageFrame = ViewFinder.findRequiredViewAsType(source, 2131755376, "field 'imageFrame'", FrameLayout.class);
        target.restaurantImageView = ViewFinder.findRequiredViewAsType(source, 2131755377, "field 'restaurantImageView'", NetworkImageView.class);
        // basketIconView and the badges are plain Views; the holder only changes their visibility.
        target.basketIconView = ViewFinder.findRequiredView(source, 2131756165, "field 'basketIconView'");
        target.nameTextView = ViewFinder.findRequiredViewAsType(source, 2131755319, "field 'nameTextView'", TextView.class);
        target.cuisinesTextView = ViewFinder.findRequiredViewAsType(source, 2131755320, "field 'cuisinesTextView'", TextView.class);
        target.newBadgeView = ViewFinder.findRequiredView(source, 2131755435, "field 'newBadgeView'");
        target.topBadgeView = ViewFinder.findRequiredView(source, 2131755430, "field 'topBadgeView'");
        target.tasteTestBadgeView = ViewFinder.findRequiredView(source, 2131755431, "field 'tasteTestBadgeView'");
        target.offersBadgeView = ViewFinder.findRequiredView(source, 2131755427, "field 'offersBadgeView'");
        target.reviewsLayouts = ViewFinder.findRequiredView(source, 2131756166, "field 'reviewsLayouts'");
        target.reviewsTextView = ViewFinder.findRequiredViewAsType(source, 2131755991, "field 'reviewsTextView'", TextView.class);
        // RatingBar type is needed for setRating in bind.
        target.reviewsRatingBar = ViewFinder.findRequiredViewAsType(source, 2131755990, "field 'reviewsRatingBar'", RatingBar.class);
        target.movTextView = ViewFinder.findRequiredViewAsType(source, 2131756001, "field 'movTextView'", TextView.class);
        target.distanceTextView = ViewFinder.findRequiredViewAsType(source, 2131755997, "field 'distanceTextView'", TextView.class);
        // deliveryLayouts and reviewsLayouts are plain Views, shown or hidden as a group in bind.
        target.deliveryLayouts = ViewFinder.findRequiredView(source, 2131756167, "field 'deliveryLayouts'");
        target.deliveryTextView = ViewFinder.findRequiredViewAsType(source, 2131755999, "field 'deliveryTextView'", TextView.class);
        // RecyclerView type is needed because the holder's constructor gives it an adapter, layout
        // manager and decoration.
        target.tertiaryRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131755390, "field 'tertiaryRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind()
    {
        RestaurantViewHolder target = this.target;
        // A second unbind throws here, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines any bind on the holder would fail on a null view, so the holder must
        // not be bound again.
        target.restaurantCellDivider = null;
        target.cellContent = null;
        target.imageFrame = null;
        target.restaurantImageView = null;
        target.basketIconView = null;
        target.nameTextView = null;
        target.cuisinesTextView = null;
        target.newBadgeView = null;
        target.topBadgeView = null;
        target.tasteTestBadgeView = null;
        target.offersBadgeView = null;
        target.reviewsLayouts = null;
        target.reviewsTextView = null;
        target.reviewsRatingBar = null;
        target.movTextView = null;
        target.distanceTextView = null;
        target.deliveryLayouts = null;
        target.deliveryTextView = null;
        target.tertiaryRecyclerView = null;
    }
}
