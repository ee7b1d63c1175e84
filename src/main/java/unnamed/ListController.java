package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Reports a shown restaurant list (ShopListTracker) once the list has been laid out, with the
 * number of restaurants on screen.
 */
public final class ListController {
    public RecyclerView recyclerView;
    private Runnable pendingReport;

    public ListController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces a report still waiting for the layout.
     */
    public final void update(QuickSearchResult list, SearchState filters) {
        release();
        final RecyclerView view = recyclerView;
        pendingReport = () -> {
            pendingReport = null;
            // The rows on screen include the list's header and footer views.
            int shown = Math.min(view.getChildCount(), list.countFilteredItems());
            ShopListTracker.track(view.getContext(), list, filters, shown);
        };
        view.post(pendingReport);
    }

    public final void release() {
        if (pendingReport != null && recyclerView != null) {
            recyclerView.removeCallbacks(pendingReport);
        }
        pendingReport = null;
    }
}
