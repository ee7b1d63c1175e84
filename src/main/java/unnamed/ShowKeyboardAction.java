/*
 * Unconditional form of ShowKeyboardIfEnabledAction for the location fields fragment. The activity
 * is looked up each time the action runs, not stored when it is built.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Action0;

/**
 * Calls ActivityNavigator.show with the fragment and its activity.
 */
public final class ShowKeyboardAction implements Action0 {

    private final LocationFieldsFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowKeyboardAction(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
