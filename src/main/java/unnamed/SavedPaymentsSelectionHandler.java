/*
 * Records the position of every adapter change on the fragment. For a GOOGLE_PAY item it also
 * requests a payment through PaymentMethodFragment for the current order total, formatted to two
 * decimals in Locale.UK.
 */
package unnamed;

import com.raldador.screen.checkout.payment.PaymentsAdapter;
import com.raldador.screen.checkout.payment.SavedPaymentsFragment;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.Locale;

public final class SavedPaymentsSelectionHandler implements PaymentsAdapter.ChangeListener {

    private final SavedPaymentsFragment fragment;

    @Override public final void onChange(int position, PaymentInfo payment) {
        SavedPaymentsFragment fragment = this.fragment;

        // Stored for every change, not only GOOGLE_PAY, and before any request is made.
        fragment.changedPosition = position;

        if (payment.paymentType.equals(PaymentMethods2.PaymentType.GOOGLE_PAY)) {
            Order order = Order.getCurrent();
            float total = DataStore.calculateTotal(order.payment, order.amount,
                    MathUtils.roundToPence(UserSession.getCurrent().account.balance));

            PaymentMethodFragment.findFragment(fragment)
                    .requestGooglePayment(String.format(Locale.UK, "%.2f", total));
        }
    }

    public SavedPaymentsSelectionHandler(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
