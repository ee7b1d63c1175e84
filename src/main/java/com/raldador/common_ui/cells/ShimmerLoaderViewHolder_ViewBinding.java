/*
 * ButterKnife view binding for ShimmerLoaderViewHolder. The constructor looks up the shimmerView
 * layout in the source view and assigns it to the holder's field. unbind sets that field back to
 * null and drops the target, so the binding can be cleared only once.
 */
package com.raldador.common_ui.cells;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldador.common_ui.R;

import unnamed.ViewFinder;

public final class ShimmerLoaderViewHolder_ViewBinding implements Unbinder {
    private ShimmerLoaderViewHolder target;

    public ShimmerLoaderViewHolder_ViewBinding(ShimmerLoaderViewHolder target, View source) {
        this.target = target;

        target.shimmerView = ViewFinder.findRequiredViewAsType(source, R.id.shimmerView, "field 'shimmerView'", ShimmerFrameLayout.class);
    }

    @Override
    public final void unbind() {
        ShimmerLoaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so any later unbind hits the check above.
        this.target = null;

        target.shimmerView = null;
    }
}
