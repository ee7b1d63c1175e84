package unnamed;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * The guest's order now holds its refreshed status (OrderStatusLoader sets it): shows it again.
 */
public final class OrderStatusSuccessAction implements Consumer {

    private final HomeGuestFragment fragment;

    public OrderStatusSuccessAction(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object status) {
        if (fragment.recentOrdersAdapter != null) {
            fragment.showOrders();
        }
    }

}
