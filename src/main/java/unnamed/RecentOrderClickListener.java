package unnamed;

import com.raldador.screen.home.HomeGuestFragment;
import com.raldador.screen.home.RecentOrdersAdapter;

/**
 * A tap on the guest's order opens its order screen on top of home.
 */
public final class RecentOrderClickListener implements RecentOrdersAdapter.OrderClickListener {

    private final HomeGuestFragment fragment;

    public RecentOrderClickListener(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOrderClicked(Order order) {
        fragment.listener.onOrderChanged(order, 1);
    }
}
