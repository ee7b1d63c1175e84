package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

/**
 * Calls ActivityNavigator.show with the fragment and its activity.
 */
public final class ShowKeyboardAction implements fca {

    private final LocationFieldsFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowKeyboardAction(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
