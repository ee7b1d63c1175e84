/*
 * Consumer of flag snapshots that refreshes the account balance only when a snapshot has settled
 * with a true value; pending or false snapshots do nothing.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeRetryConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeRetryConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot) object;
        if (!state.pending && state.value) {
            fragment.updateAccountBalance();
        }
    }
}
