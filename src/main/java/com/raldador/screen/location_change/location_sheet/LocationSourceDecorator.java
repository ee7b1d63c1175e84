/*
 * Gives every list row left and right insets of one fixed pixel size. Depending on whether the row
 * is first, last, both or neither in the adapter, it also adds top or bottom insets and picks one
 * of four backgrounds.
 */
package com.raldador.screen.location_change.location_sheet;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LocationSourceDecorator extends RecyclerView.ItemDecoration {
  private final int padding;

  LocationSourceDecorator(Context context) {
    // Read once; getDimensionPixelOffset truncates the density-scaled value to whole pixels.
    padding = context.getResources().getDimensionPixelOffset(2131362102);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    boolean isFirst = parent.getChildAdapterPosition(view) == 0;
    // With a single item both flags are true, so the first branch runs and the row gets both top
    // and bottom insets.
    boolean isLast = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

    // Pick the background drawable matching the item's position in the list
    if (isFirst && isLast) {
      outRect.top = padding;
      outRect.bottom = padding;
      // The background is set as a side effect of the offset pass, which runs for each laid-out
      // row and knows its position.
      view.setBackgroundResource(2130837881);
    } else if (isFirst) {
      outRect.top = padding;
      view.setBackgroundResource(2130837897);
    } else if (isLast) {
      outRect.bottom = padding;
      view.setBackgroundResource(2130837611);
    } else {
      view.setBackgroundResource(2130837836);
    }
    outRect.left = padding;
    outRect.right = padding;
  }
}
