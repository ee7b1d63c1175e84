/*
 * Error consumer that casts the emitted value to a Throwable and hands it to
 * OrderFragment.showLoadError together with a new HomeDialogOkListener, which calls reloadOrders.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;
import com.raldador.screen.order.OrderFragment;

public final class HomeErrorConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeErrorConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        OrderFragment.showLoadError(fragment, (Throwable) object, new HomeDialogOkListener(fragment));
    }
}
