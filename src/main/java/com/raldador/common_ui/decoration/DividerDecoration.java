/*
 * Draws a divider drawable between RecyclerView items and reserves matching space through item
 * offsets. In vertical mode the divider spans the padded width below each item. Flag bits decide
 * whether one is drawn above the first item and below the last item. In horizontal mode a divider
 * is drawn to the right of every item, and the flags are not consulted. onDraw and getItemOffsets
 * use the same first and last checks, so the drawn dividers sit in the space that was reserved for
 * them.
 */
package com.raldador.common_ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldador.common_ui.R;

import unnamed.ColorResolver;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The orientation values are 0 and 1, while the flags are separate bits combined with OR, for
     * example DRAW_BEFORE_FIRST_ITEM | DRAW_AFTER_LAST_ITEM gives 6.
     */
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static final int DRAW_BEFORE_FIRST_ITEM = 2;
    public static final int DRAW_AFTER_LAST_ITEM = 4;

    private Drawable divider;

    private int flags = DRAW_AFTER_LAST_ITEM;

    private int orientation;

    public DividerDecoration(Context context, int orientation, int flags) {
        divider = ColorResolver.getDrawable(context, R.drawable.divider);

        // A flag value of -1 keeps the default of drawing only after the last item, while 0 turns
        // both extras off.
        if (flags != -1) {
            this.flags = flags;
        }
        setOrientation(orientation);
    }
    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, -1);
    }

    public boolean drawBeforeFirst() {
        // For flags 6, 6 & 2 is 2, so this is true. For flags 4, 4 & 2 is 0, so it is false.
        return (flags & DRAW_BEFORE_FIRST_ITEM) == DRAW_BEFORE_FIRST_ITEM;
    }

    public boolean drawAfterLast() {
        return (flags & DRAW_AFTER_LAST_ITEM) == DRAW_AFTER_LAST_ITEM;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        final RecyclerView.Adapter adapter = parent.getAdapter();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            boolean first = childPosition == 0;
            boolean last = childPosition == (adapter.getItemCount() - 1);
            // The before-first divider is inside this check too, so a single-item list without
            // DRAW_AFTER_LAST_ITEM gets no dividers at all.
            if (!last || drawAfterLast()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (first && drawBeforeFirst()) {
                    // Placed just above the child's top margin. With top 50, margin 4 and height
                    // 2, it spans 44 to 46.
                    final int beforeBottom = child.getTop() - params.topMargin;
                    divider.setBounds(left, beforeBottom - divider.getIntrinsicHeight(), right, beforeBottom);
                    divider.draw(c);
                }
                final int top;
                final int bottom;
                // Placed below the bottom margin. With bottom 100, margin 8 and height 2, it spans
                // 108 to 110, which matches the offset reserved in getItemOffsets.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left;
            final int right;

            // Every child gets a divider on its right, including the last child.
            left = child.getRight() + params.rightMargin;
            right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        boolean last = parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1);
        boolean first = parent.getChildAdapterPosition(view) == 0;

        if (orientation == VERTICAL_LIST) {
            // When the last item has no divider, outRect keeps the values set by super, so no
            // space is reserved.
            if (!last || drawAfterLast()) {
                Rect dividerRect = new Rect();
                if (first  && drawBeforeFirst()) {
                    // This reserves the top space that drawVertical fills for the before-first
                    // divider.
                    dividerRect.top = divider.getIntrinsicHeight();
                }
                
                dividerRect.bottom = divider.getIntrinsicHeight();
                outRect.set(dividerRect);
            }
        } else {
            // Reserves the divider's width to the right of each item.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
