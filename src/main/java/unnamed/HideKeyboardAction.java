/*
 * Action bound to a choose location fragment. Its one call matches ShowKeyboardAction,
 * ShowCheckoutKeyboardAction and ShowPaymentKeyboardAction; only the type of fragment it holds
 * differs.
 */
package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;
import rx.functions.Action0;

/**
 * Calls ActivityNavigator.show with the fragment and its current activity.
 */
public final class HideKeyboardAction implements Action0 {

    private final ChooseLocationFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public HideKeyboardAction(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }
}
