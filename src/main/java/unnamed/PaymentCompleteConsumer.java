/*
 * On each emission, refreshes the fragment's payment options with its context and then runs the
 * supplied callback. The refresh always comes first, and the value is ignored.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;
import rx.functions.Action0;

public final class PaymentCompleteConsumer implements Consumer {

    private final PaymentFragment fragment;
    private final Action0 callback;

    @Override
    public final void accept(Object o) {
        fragment.paymentOptions.refresh(fragment.getContext());
        callback.call();
    }

    public PaymentCompleteConsumer(PaymentFragment fragment, Action0 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
