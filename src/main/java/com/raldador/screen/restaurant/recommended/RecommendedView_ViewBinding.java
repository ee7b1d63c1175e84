/*
 * Binds RecommendedView's recyclerView field by looking up R.id.recyclerView in source as a
 * RecyclerView. unbind nulls the field once and throws IllegalStateException on any repeated call.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class RecommendedView_ViewBinding implements Unbinder {

    private RecommendedView target;

    public RecommendedView_ViewBinding(RecommendedView target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        RecommendedView target = this.target;
        // Clearing target first is what marks the binding as used.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
