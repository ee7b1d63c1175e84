/*
 * Saves a list's scroll position when the search input expands and restores it when the input
 * collapses, using the first visible position and that view's top offset.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.raldador.common_ui.widget.SearchInput;

/**
 * Keep track of position when opening/closing an expandable Layout
 */

public final class ScrollPositionSaver implements SearchInput.ExpandListener
{
    private LinearLayoutManager layoutManager;
    /**
     * Index 0 holds the adapter position and index 1 the pixel offset of that item's top edge.
     */
    private int[]                scrollState = new int[2];

    public ScrollPositionSaver(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onExpandChanged(boolean expanded)
    {
        if(expanded)
        {
            // Store the current position
            int pos = layoutManager.findFirstVisibleItemPosition();
            scrollState[0] = pos;
            View first = layoutManager.findViewByPosition(pos);
            // If no view is laid out at that position, the offset falls back to 0.
            scrollState[1] = first == null ? 0 : first.getTop();

            // Reset for search editing
            layoutManager.scrollToPositionWithOffset(0,0);
        }
        // Restore state after collapsing
        else
        {
            layoutManager.scrollToPositionWithOffset(scrollState[0], scrollState[1]);
            // Cleared after each restore, so a collapse without a prior expand scrolls to position
            // 0 with offset 0.
            scrollState[0] = scrollState[1] = 0;
        }
    }
}
