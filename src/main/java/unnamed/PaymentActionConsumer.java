/*
 * Consumer that ignores the emitted value and passes the stored action to
 * PaymentFragment.runAction once for every value that arrives.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;
import rx.functions.Action0;

public final class PaymentActionConsumer implements Consumer {

    private final Action0 action;

    @Override
    public final void accept(Object o) {
        PaymentFragment.runAction(action);
    }

    public PaymentActionConsumer(Action0 action) {
        this.action = action;
    }
}
