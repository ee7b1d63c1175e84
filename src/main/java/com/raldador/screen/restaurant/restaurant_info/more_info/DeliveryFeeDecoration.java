/*
 * Adds topSpace pixels above every RecyclerView item except the one at adapter position 0, which
 * spaces rows apart without a gap before the first.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DeliveryFeeDecoration extends RecyclerView.ItemDecoration {

    private final int topSpace;

    public DeliveryFeeDecoration(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        // A topSpace of -1 disables the decoration, leaving the default offsets.
        if (topSpace != -1) {
            int position = parent.getChildAdapterPosition(view);
            if (position != 0) {
                outRect.top = topSpace;
            }
        }
    }
}
