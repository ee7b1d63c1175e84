package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Shows the progress dialog for the manage-location fragment, using its host activity.
 */
public final class ManageLocationLogAction implements Action2 {

    private final ManageLocationFragment fragment;

    public ManageLocationLogAction(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
