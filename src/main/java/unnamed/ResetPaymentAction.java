package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class ResetPaymentAction implements fca {

    private final PaymentFragment fragment;

    @Override
    public final void call() {
        // The default is selected before the tabs are rebuilt, so the tabs show it.
        fragment.selectDefaultPayment();
        fragment.rebuildTabs();
    }

    public ResetPaymentAction(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
