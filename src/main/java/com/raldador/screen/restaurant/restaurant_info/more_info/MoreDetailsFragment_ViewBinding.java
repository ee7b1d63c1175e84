/*
 * Binds every view field of MoreDetailsFragment from its inflated layout and nulls them all again
 * in unbind, which throws if the bindings were already cleared. Fields typed only as View go
 * through findRequiredView with no cast. Typed fields go through findRequiredViewAsType with their
 * expected class.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class MoreDetailsFragment_ViewBinding implements Unbinder {

    private MoreDetailsFragment target;

    /**
     * Each lookup passes the field's name alongside the id and, for typed fields, the class it is
     * checked against.
     */
    public MoreDetailsFragment_ViewBinding(MoreDetailsFragment target, View source) {
        this.target = target;
        // The scroll view is bound first and checked as a NestedScrollView; it is the field the
        // fragment exposes publicly.
        target.nestedScrollView = ViewFinder.findRequiredViewAsType(source, 2131755703, "field 'nestedScrollView'", NestedScrollView.class);
        // The three badges, openingsHoursPreorderAvailability and mapContainer are plain Views, so
        // no type is checked for them.
        target.newRestaurantBadge = ViewFinder.findRequiredView(source, 2131755435, "field 'newRestaurantBadge'");
        target.topRestaurantBadge = ViewFinder.findRequiredView(source, 2131755430, "field 'topRestaurantBadge'");
        target.tasteTestRestaurantBadge = ViewFinder.findRequiredView(source, 2131755431, "field 'tasteTestRestaurantBadge'");
        target.restaurantName = ViewFinder.findRequiredViewAsType(source, 2131755319, "field 'restaurantName'", TextView.class);
        target.contentTable = ViewFinder.findRequiredViewAsType(source, 2131755664, "field 'contentTable'", TableLayout.class);
        target.openingHoursRow = ViewFinder.findRequiredViewAsType(source, 2131755808, "field 'openingHoursRow'", TableRow.class);
        target.openingHoursLabel = ViewFinder.findRequiredViewAsType(source, 2131755809, "field 'openingHoursLabel'", TextView.class);
        target.openingHours = ViewFinder.findRequiredViewAsType(source, 2131755811, "field 'openingHours'", TextView.class);
        target.secondaryOpeningHours = ViewFinder.findRequiredViewAsType(source, 2131755813, "field 'secondaryOpeningHours'", TextView.class);
        target.openingHoursService = ViewFinder.findRequiredViewAsType(source, 2131755812, "field 'openingHoursService'", TextView.class);
        target.secondaryOpeningHoursService = ViewFinder.findRequiredViewAsType(source, 2131755814, "field 'secondaryOpeningHoursService'", TextView.class);
        target.openingsHoursPreorderAvailability = ViewFinder.findRequiredView(source, 2131755810, "field 'openingsHoursPreorderAvailability'");
        target.addressDetails = ViewFinder.findRequiredViewAsType(source, 2131755815, "field 'addressDetails'", TextView.class);
        target.addressTown = ViewFinder.findRequiredViewAsType(source, 2131755816, "field 'addressTown'", TextView.class);
        target.minimumOrderValue = ViewFinder.findRequiredViewAsType(source, 2131755817, "field 'minimumOrderValue'", TextView.class);
        target.deliveryFeeRow = ViewFinder.findRequiredViewAsType(source, 2131755818, "field 'deliveryFeeRow'", TableRow.class);
        target.deliveryFeeRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131755819, "field 'deliveryFeeRecyclerView'", RecyclerView.class);
        // mapContainer uses the same id as the container the fragment adds its MapFragment to.
        target.mapContainer = ViewFinder.findRequiredView(source, 2131755820, "field 'mapContainer'");
    }

    @Override
    public final void unbind() {
        // target is read into a local so the fields can still be cleared through it after
        // this.target is set to null.
        MoreDetailsFragment target = this.target;

        // A null target means unbind already ran, because the else branch nulls it first.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            this.target = null;

            // Every field set in the constructor is reset here; a field added to one list must
            // also be added to the other.
            target.nestedScrollView = null;
            target.newRestaurantBadge = null;
            target.topRestaurantBadge = null;
            target.tasteTestRestaurantBadge = null;
            target.restaurantName = null;
            target.contentTable = null;
            target.openingHoursRow = null;
            target.openingHoursLabel = null;
            target.openingHours = null;
            target.secondaryOpeningHours = null;
            target.openingHoursService = null;
            target.secondaryOpeningHoursService = null;
            target.openingsHoursPreorderAvailability = null;
            target.addressDetails = null;
            target.addressTown = null;
            target.minimumOrderValue = null;
            target.deliveryFeeRow = null;
            target.deliveryFeeRecyclerView = null;
            target.mapContainer = null;
        }
    }
}
