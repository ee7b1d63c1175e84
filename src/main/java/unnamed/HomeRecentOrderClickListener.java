/*
 * Click handler for the recent orders list. It records the restaurant id of the order with the
 * past-order tracker, then reorders the same order through the fragment.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;
import com.raldador.screen.home.RecentOrdersAdapter;

public final class HomeRecentOrderClickListener implements RecentOrdersAdapter.OrderClickListener {

    private final HomeLoggedInFragment fragment;

    public HomeRecentOrderClickListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOrderClicked(Order order) {
        // Tracking runs before reorder, and it reads order.restaurant.id.
        DashboardPastOrderTracker.trackPastOrder(fragment.getActivity(), order.restaurant.id);
        fragment.reorder(order);
    }
}
