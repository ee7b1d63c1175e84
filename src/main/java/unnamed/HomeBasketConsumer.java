/*
 * Consumer that casts each emitted value to an Order and asks the home presenter to reorder it
 * with the ServiceType captured at construction; any value that is not an Order throws
 * ClassCastException.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeBasketConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;
    private final ServiceType serviceType;

    public HomeBasketConsumer(HomeLoggedInFragment fragment, ServiceType serviceType) {
        this.fragment = fragment;
        this.serviceType = serviceType;
    }

    @Override
    public final void accept(Object object) {
        Order order = (Order) object;
        fragment.presenter.reorder(order, serviceType);
    }
}
