/*
 * Conditional ActivityNavigator.hide step for the location fields fragment. The shouldHide flag is
 * fixed at construction and decides every call, so an action built with false never does anything.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;
import rx.functions.Action0;

public final class HideKeyboardIfEnabledAction implements Action0 {

    private final LocationFieldsFragment fragment;
    private final boolean shouldHide;

    @Override
    public final void call() {
        // When it acts, it calls ActivityNavigator.hide for the fragment.
        if (shouldHide) {
            ActivityNavigator.hide(fragment);
        }
    }

    public HideKeyboardIfEnabledAction(LocationFieldsFragment fragment, boolean shouldHide) {
        this.fragment = fragment;
        this.shouldHide = shouldHide;
    }
}
