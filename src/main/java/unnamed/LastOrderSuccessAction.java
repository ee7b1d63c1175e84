package unnamed;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Keeps the loaded last guest order, shows it, and refreshes its status.
 */
public final class LastOrderSuccessAction implements Consumer {

    private final HomeGuestFragment fragment;

    public LastOrderSuccessAction(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        fragment.order = (Order) value;
        fragment.showOrders();
        fragment.refreshOrderStatus();
    }

}
