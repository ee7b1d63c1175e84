package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentCompleteConsumer implements Consumer {

    private final PaymentFragment fragment;
    private final fca callback;

    @Override
    public final void accept(Object o) {
        // Payment options are refreshed before the callback runs, so the callback sees the
        // refreshed options.
        fragment.paymentOptions.refresh(fragment.getContext());
        callback.call();
    }

    public PaymentCompleteConsumer(PaymentFragment fragment, fca callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
