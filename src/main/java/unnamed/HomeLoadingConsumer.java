/*
 * Consumer of flag snapshots that refreshes the home fragment's location and, when needed, loads
 * the dashboard.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeLoadingConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeLoadingConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot) object;
        // Only a settled snapshot with a true value acts; the location is refreshed every time,
        // but the dashboard loads only while it is still empty.
        if (!state.pending && state.value) {
            fragment.updateLocation();
            if (fragment.dashboard.isEmpty()) {
                fragment.loadDashboard();
            }
        }
    }
}
