package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Once the checkout details are saved, the order is placed. The value itself is ignored.
 */
public final class CheckoutRefreshConsumer implements Consumer {

    private final CheckoutFragment fragment;

    @Override
    public final void accept(Object o) {
        fragment.basketController.startPlacingOrder();
    }

    public CheckoutRefreshConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
