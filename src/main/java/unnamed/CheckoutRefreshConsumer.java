package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Any emitted value refreshes the basket. The value itself is ignored.
 */
public final class CheckoutRefreshConsumer implements fcb {

    private final CheckoutFragment fragment;

    @Override
    public final void a(Object o) {
        fragment.basketController.refresh();
    }

    public CheckoutRefreshConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
