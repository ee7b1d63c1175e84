/*
 * Looks up the section title, the inner restaurant list and the shimmer layout by id in the item
 * view, requiring each to exist with the given type, and assigns them to the holder's fields.
 * Unbind nulls them and can run only once.
 */
package com.raldador.screen.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.R;

import unnamed.ViewFinder;

public class FilteredRestaurantsViewHolder_ViewBinding implements Unbinder {
    private FilteredRestaurantsViewHolder target;

    public FilteredRestaurantsViewHolder_ViewBinding(FilteredRestaurantsViewHolder target, View source) {
        this.target = target;

        target.section = ViewFinder.findRequiredViewAsType(source, R.id.section, "field 'section'", TextView.class);
        target.restaurantsView = ViewFinder.findRequiredViewAsType(source, R.id.restaurants, "field 'restaurantsView'", RecyclerView.class);
        target.sectionLoad = ViewFinder.findRequiredViewAsType(source, R.id.section_load, "field 'sectionLoad'", ShimmerFrameLayout.class);
    }

    @Override
    public final void unbind() {
        FilteredRestaurantsViewHolder target = this.target;
        // After the first unbind, target is null and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.section = null;
        target.restaurantsView = null;
        target.sectionLoad = null;
    }
}
