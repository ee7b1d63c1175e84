/*
 * Fills the three view fields of a CuisineListScreen.ViewHolder from its item view and sets them
 * back to null in unbind, which clears the target so it can run only once.
 */
package com.raldador.screen.restaurant_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import unnamed.ViewFinder;

public class CuisineListScreen$ViewHolder_ViewBinding implements Unbinder
{
    private CuisineListScreen.ViewHolder target;

    public CuisineListScreen$ViewHolder_ViewBinding(CuisineListScreen.ViewHolder target, View source)
    {
        this.target = target;
        // shimmerLayout alone goes through the optional lookup, and ViewHolder null-checks it
        // before each use.
        target.shimmerLayout = ViewFinder.findOptionalViewAsType(source, 2131755436, "field 'shimmerLayout'", ShimmerFrameLayout.class);
        target.cuisineName = ViewFinder.findRequiredViewAsType(source, 2131755400, "field 'cuisineName'", TextView.class);
        target.cuisineNumber = ViewFinder.findRequiredViewAsType(source, 2131755590, "field 'cuisineNumber'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        CuisineListScreen.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.shimmerLayout = null;
        target.cuisineName = null;
        target.cuisineNumber = null;
    }
}
