/*
 * Adds gaps between RecyclerView items and optional side padding. A layout counts as horizontal
 * when it is a LinearLayoutManager set to HORIZONTAL or a GridLayoutManager with more than one
 * span. Horizontal layouts get left and right gaps within rows; other layouts get top and bottom
 * gaps and padding on both sides.
 */
package com.raldador.screen.home;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int padding;
    /**
     * Starts equal to padding; only setIncludeSides(int) changes it.
     */
    private int sidePadding;
    private boolean includeSides;

    SpacingDecoration(int padding) {
        this.padding = padding;
        this.sidePadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout manager must be a LinearLayoutManager, which includes GridLayoutManager; any
        // other fails the cast in isLayoutHorizontal.
        final boolean isHorizontal = isLayoutHorizontal(parent);
        final boolean isFirst = parent.getChildAdapterPosition(view) == 0;
        final boolean isLast = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

        if (isHorizontal) {
            // In a grid with 3 spans, position 4 is neither a row start nor a row end, so it gets
            // padding on both sides and adjacent items sit 2 × padding apart. Position 3 starts a
            // row, so its left is sidePadding with includeSides and 0 without.
            if (isFirst || isRowStart(parent, view)) {
                if (includeSides && isRowStart(parent, view)) {
                    outRect.left = sidePadding;
                }
            } else {
                outRect.left = padding;
            }

            // The last item gets no right gap even mid-row in a grid; side padding goes only to a
            // true row end.
            if (isLast || isRowEnd(parent, view)) {
                if (includeSides && isRowEnd(parent, view)) {
                    outRect.right = sidePadding;
                }
            } else {
                outRect.right = padding;
            }
        } else {
            if (!isFirst) {
                outRect.top = padding;
            }

            if (!isLast) {
                outRect.bottom = padding;
            }

            // Vertical lists pad every item on both sides, not just the items at the ends.
            if (includeSides) {
                outRect.left = sidePadding;
                outRect.right = sidePadding;
            }
        }
    }

    private boolean isRowStart(RecyclerView parent, View view) {
        boolean isRowStart;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            isRowStart = parent.getChildAdapterPosition(view) % spanCount == 0;
        } else {
            isRowStart = parent.getChildAdapterPosition(view) == 0;
        }

        return isRowStart;
    }

    private boolean isRowEnd(RecyclerView parent, View view) {
        final boolean isRowEnd;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            final int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            isRowEnd = parent.getChildAdapterPosition(view) % spanCount == spanCount - 1;
        } else {
            isRowEnd = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
        }

        return isRowEnd;
    }

    private boolean isLayoutHorizontal(RecyclerView parent) {
        boolean isHorizontal;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            isHorizontal = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() > 1;
        } else {
            isHorizontal = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        }
        return isHorizontal;
    }

    void setIncludeSides(boolean includeSides) {
        this.includeSides = includeSides;
    }

    /**
     * Turns side padding on and replaces sidePadding; the boolean overload keeps the current
     * value.
     */
    void setIncludeSides(int padding) {
        this.includeSides = true;
        this.sidePadding = padding;
    }
}
