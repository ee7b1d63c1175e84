package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentActionConsumer implements Consumer {

    private final fca action;

    @Override
    public final void accept(Object o) {
        // Any emitted value runs the stored action. The value is ignored.
        PaymentFragment.runAction(action);
    }

    public PaymentActionConsumer(fca action) {
        this.action = action;
    }
}
