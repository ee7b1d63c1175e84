/*
 * Spaces the cards of a horizontal list: the first card gets an outer left margin, the last an
 * outer right margin, and every other card a right padding that forms the gap to its neighbour.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendDecorator extends RecyclerView.ItemDecoration {

    private final int margins;

    private final int padding;

    RecommendDecorator(Context context) {
        Resources resources = context.getResources();
        padding = resources.getDimensionPixelOffset(R.dimen.recommend_padding);
        margins = resources.getDimensionPixelOffset(R.dimen.grid_margins);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // For three cards, card 0 gets left=margins and right=padding, card 1 right=padding, and
        // card 2 right=margins. A single card is both first and last, so it gets margins on both
        // sides.
        boolean first = parent.getChildAdapterPosition(view) == 0;
        boolean last = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

        if (first) {
            outRect.left = margins;
        }

        outRect.right = last ? margins : padding;
    }
}
