/*
 * Consumer that calls updateVouchers on the payment fragment for each emitted value; the value
 * itself is never read.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentRefreshConsumer implements Consumer {

    private final PaymentFragment fragment;

    @Override
    public final void accept(Object o) {
        fragment.updateVouchers();
    }

    public PaymentRefreshConsumer(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
