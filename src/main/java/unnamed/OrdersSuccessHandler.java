package unnamed;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Shows the loaded recent order on the guest home.
 */
public final class OrdersSuccessHandler implements Consumer {

    private final HomeGuestFragment fragment;

    public OrdersSuccessHandler(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        fragment.order = (Order) value;
        fragment.showOrders();
    }

}
