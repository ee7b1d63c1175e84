/*
 * Action bound to a payment fragment that makes the same ActivityNavigator call as the other show
 * actions. It fetches the fragment's activity when the action runs, not when it is created.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;
import rx.functions.Action0;

public final class ShowPaymentKeyboardAction implements Action0 {

    private final PaymentFragment fragment;

    @Override
    public final void call() {
        // Calls ActivityNavigator.show with the fragment and its activity.
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowPaymentKeyboardAction(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
