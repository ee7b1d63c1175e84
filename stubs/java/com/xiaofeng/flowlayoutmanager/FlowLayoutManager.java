// Stand-in for the xiaofeng FlowLayoutManager library (not served): a RecyclerView layout
// manager that lays items out in rows, left to right, starting a new row when the next item
// does not fit, each row aligned as set.
package com.xiaofeng.flowlayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Alignment alignment = Alignment.LEFT;

    public FlowLayoutManager setAlignment(Alignment alignment) {
        this.alignment = alignment;
        requestLayout();
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // While measured without a width limit, everything goes on one row.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = widthOf(view);
            if (!row.isEmpty() && available > 0 && rowWidth + width > available) {
                layoutRow(row, rowWidth, top, available);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += width;
            rowHeight = Math.max(rowHeight, heightOf(view));
        }
        layoutRow(row, rowWidth, top, available);
    }

    private void layoutRow(List<View> row, int rowWidth, int top, int available) {
        int left = getPaddingLeft();
        int space = Math.max(0, available - rowWidth);
        if (alignment == Alignment.RIGHT) {
            left += space;
        } else if (alignment == Alignment.CENTER) {
            left += space / 2;
        }
        for (View view : row) {
            int width = widthOf(view);
            layoutDecoratedWithMargins(view, left, top, left + width, top + heightOf(view));
            left += width;
        }
    }

    private int widthOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int heightOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }
}
