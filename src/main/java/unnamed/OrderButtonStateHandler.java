/*
 * Enables or disables the saved-payments order button from each Boolean it receives.
 */
package unnamed;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;

public final class OrderButtonStateHandler implements Consumer {

    private final SavedPaymentsFragment fragment;

    @Override public final void accept(Object value) {
        SavedPaymentsFragment fragment = this.fragment;
        // Unboxed for setEnabled, so the source must never emit null.
        Boolean canOrder = (Boolean) value;
        fragment.updateOrderButton.setEnabled(canOrder);
    }

    public OrderButtonStateHandler(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
