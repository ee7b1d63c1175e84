package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Reports the manage-location fragment as the current screen, using its host activity.
 */
public final class ManageLocationLogAction implements Action2 {

    private final ManageLocationFragment fragment;

    public ManageLocationLogAction(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ScreenTracker.trackFragment(fragment, fragment.getActivity());
    }
}
