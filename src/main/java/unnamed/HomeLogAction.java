package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Shows the progress dialog under the fixed tag "HomeLoggedInFragment", the tag the chain hides it
 * with, so renaming the class does not change it.
 */
public final class HomeLogAction implements Action2 {

    private final HomeLoggedInFragment fragment;

    public HomeLogAction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ActivityNavigator.show("HomeLoggedInFragment", fragment.getActivity());
    }
}
