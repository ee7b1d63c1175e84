/*
 * Action that, when called, passes the home fragment and its current host activity to
 * ActivityNavigator.show; it keeps no state beyond the fragment.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeActivityRefreshAction implements Action2 {

    private final HomeLoggedInFragment fragment;

    public HomeActivityRefreshAction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
