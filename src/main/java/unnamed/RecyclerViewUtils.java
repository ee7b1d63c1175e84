/*
 * Decides from a LinearLayoutManager RecyclerView's first fully visible position whether the list
 * is scrolled past rows that have height.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RecyclerViewUtils {

    public static boolean hasScrollableContent(RecyclerView recyclerView) {
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.findFirstCompletelyVisibleItemPosition();

        for (int i = itemCount; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (child != null && child.getHeight() == 0) {
                itemCount--;
            }
        }
        // The result is the first fully visible position minus the zero-height children among
        // child indices 0 to that position. For example, position 2 with one zero-height child
        // gives 1, so true. With no fully visible item the position is -1, the loop is skipped,
        // and the result is false.
        return itemCount > 0;
    }
}
