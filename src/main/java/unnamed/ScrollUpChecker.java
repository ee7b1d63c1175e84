/*
 * Scroll-up callback for SwipeRefreshLayout that answers from the held RecyclerView rather than
 * from the parent or child the layout passes in.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ScrollUpChecker implements SwipeRefreshLayout.OnChildScrollUpCallback {
  private RecyclerView recyclerView;

  public ScrollUpChecker(RecyclerView view) {
    recyclerView = view;
  }

  @Override
  public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
    // A true result stops the pull-to-refresh gesture from starting, so whatever
    // hasScrollableContent returns decides whether a downward swipe refreshes.
    return RecyclerViewUtils.hasScrollableContent(recyclerView);
  }
}
