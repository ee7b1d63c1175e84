/*
 * Action that selects the fragment's default payment and then rebuilds the tabs. These are the
 * last two steps of PaymentResultConsumer, without its refresh.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;
import rx.functions.Action0;

public final class ResetPaymentAction implements Action0 {

    private final PaymentFragment fragment;

    @Override
    public final void call() {
        fragment.selectDefaultPayment();
        fragment.rebuildTabs();
    }

    public ResetPaymentAction(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
