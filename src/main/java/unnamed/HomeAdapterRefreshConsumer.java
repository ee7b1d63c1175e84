/*
 * Consumer that ignores the emitted value and asks the home fragment's orders adapter to rebind
 * only the item at position 0.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeAdapterRefreshConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeAdapterRefreshConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.ordersAdapter.notifyItemChanged(0);
    }
}
