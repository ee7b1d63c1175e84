/*
 * For each false emission, builds an ErrorViewFinder for the checkout fragment and calls
 * hasVisibleError on it; true emissions do nothing.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

public final class UnverifiedUserConsumer implements Consumer {

    private final CheckoutFragment fragment;

    @Override
    public final void accept(Object o) {
        if (!(Boolean) o) {
            ErrorViewFinder.create(fragment).hasVisibleError();
        }
    }

    public UnverifiedUserConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
