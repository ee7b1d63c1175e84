/*
 * Adds extra top spacing before the first item and bottom spacing after the last item by setting
 * item offsets. Middle items get no offset from this decoration. Passing -1 for either space turns
 * that side off.
 */
package com.raldador.common_ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int topSpace;
    private final int bottomSpace;

    public SpaceDecoration(int topSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // These are separate checks, so a single-item list, which is both first and last, gets both
        // spaces.
        if (bottomSpace != -1 && parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
            // With 5 items only position 4 matches, because the count minus one is 4.
            outRect.bottom = bottomSpace;
        }
        if (topSpace != -1 && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpace;
        }
    }
}
