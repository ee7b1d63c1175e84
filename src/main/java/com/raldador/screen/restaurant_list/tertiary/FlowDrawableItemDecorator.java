/*
 * Draws a separator drawable in the gap to the right of every item except the last adapter item,
 * centring it on the item's vertical midpoint. The drawable is resolved once in the constructor.
 * getItemOffsets reserves a right gap of the drawable's intrinsic width for every item, and onDraw
 * paints into those gaps.
 */
package com.raldador.screen.restaurant_list.tertiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ColorResolver;

public class FlowDrawableItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * One instance is shared by all children, so its bounds are set again for each child before it
     * is drawn.
     */
    private Drawable drawable;

    public FlowDrawableItemDecorator(Context context, int drawableId) {
        this.drawable = ColorResolver.resolve(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The test uses the adapter position rather than the child index, so the final item is
            // still skipped after the list scrolls.
            if (position != parent.getAdapter().getItemCount() - 1) {
                // If a child spans 0 to 100 and the drawable is 20 tall, top is 50 - 10 = 40 and
                // bottom is 60.
                int top = (child.getTop() + child.getBottom()) / 2 - drawable.getIntrinsicHeight() / 2;
                int bottom = drawable.getIntrinsicHeight() + top;
                int left = child.getRight();
                int right = left + drawable.getIntrinsicWidth();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the right edge gets an offset, which replaces whatever the superclass set. The last
        // item also gets this gap, even though nothing is drawn there.
        outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
    }
}
