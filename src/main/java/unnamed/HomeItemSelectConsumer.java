/*
 * Consumer that casts each value to an Order and passes it to the navigator's onOrderChanged,
 * always with 1 as the second argument.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeItemSelectConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeItemSelectConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        Order order = (Order) object;
        fragment.navigator.onOrderChanged(order, 1);
    }
}
