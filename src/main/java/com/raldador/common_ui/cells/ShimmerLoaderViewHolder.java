/*
 * A view holder for a shimmer loading placeholder. startAnimation starts the shimmer only when it
 * is not already running, so repeated binds don't restart it, and recycle turns off auto start.
 */
package com.raldador.common_ui.cells;

import android.view.View;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldador.common_ui.R2;
import com.raldador.common_ui.adapter.AbsViewHolder;

public final class ShimmerLoaderViewHolder extends AbsViewHolder {

    /**
     * Assigned by the generated binding class rather than in this constructor.
     */
    @BindView(R2.id.shimmerView) ShimmerFrameLayout shimmerView;

    public ShimmerLoaderViewHolder(View itemView) {
        super(itemView);
    }

    public final void startAnimation() {
        if (!shimmerView.isAnimationStarted()) {
            shimmerView.startShimmerAnimation();
        }
    }

    public final void recycle() {
        shimmerView.setAutoStart(false);
    }
}
