package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

/**
 * Logs the fixed name HomeLoggedInFragment, so renaming the class does not change it.
 */
public final class HomeLogAction implements Action2 {

    private final HomeLoggedInFragment fragment;

    public HomeLogAction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ScreenTracker.trackScreenName("HomeLoggedInFragment", fragment.getActivity());
    }
}
