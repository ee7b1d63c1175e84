/*
 * Optional show step for the location fields fragment. The shouldShow flag, fixed at construction,
 * decides every call: false makes the action do nothing, while true makes it act like
 * ShowKeyboardAction.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Action0;

public final class ShowKeyboardIfEnabledAction implements Action0 {

    private final LocationFieldsFragment fragment;
    private final boolean shouldShow;

    @Override
    public final void call() {
        // When it acts, it calls ActivityNavigator.show with the fragment's activity.
        if (shouldShow) {
            ActivityNavigator.show(fragment, fragment.getActivity());
        }
    }

    public ShowKeyboardIfEnabledAction(LocationFieldsFragment fragment, boolean shouldShow) {
        this.fragment = fragment;
        this.shouldShow = shouldShow;
    }
}
