/*
 * Consumer of flag snapshots that refreshes the home fragment's location only after a snapshot is
 * no longer pending and its value is true; every other snapshot is ignored.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeLocationConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeLocationConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot) object;
        if (!state.pending && state.value) {
            fragment.updateLocation();
        }
    }
}
