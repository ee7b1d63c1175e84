package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

/**
 * Calls ProgressDialogManager.show with the fragment and its activity.
 */
public final class ShowKeyboardAction implements fca {

    private final LocationFieldsFragment fragment;

    @Override
    public final void call() {
        ProgressDialogManager.show(fragment, fragment.getActivity());
    }

    public ShowKeyboardAction(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
