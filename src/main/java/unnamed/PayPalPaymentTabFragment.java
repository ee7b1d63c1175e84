/*
 * Tab fragment for a new PAY_PAL payment. It is created with its info in the arguments, attaches
 * the shared PaymentMethodFragment, and listens for nonces only while resumed. submit asks either
 * for a one-off payment of the formatted order total or for a vault request, depending on the
 * session's auth type. The returned nonce is stored on the info and reported as a valid choice.
 */
package unnamed;

import android.os.Bundle;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.screen.checkout.new_user.payment_tabs.PaymentTabFragment;
import com.raldador.screen.checkout.payment.info.NewPayPalPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.Locale;

public final class PayPalPaymentTabFragment extends PaymentTabFragment<NewPayPalPaymentInfo> implements PaymentMethodFragment.NonceListener {

    public static PayPalPaymentTabFragment newInstance(PaymentInfo paymentInfo) {
        PayPalPaymentTabFragment fragment = new PayPalPaymentTabFragment();

        Bundle args = new Bundle();
        args.putParcelable("PAYMENT_INFO_KEY", paymentInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PaymentMethodFragment.attachTo(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        PaymentMethodFragment.findFragment(this).registerListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();

        PaymentMethodFragment.findFragment(this).clearListeners();
    }

    @Override
    public final void submit() {
        int authType = UserSession.getCurrent().getAuthType();
        // Only auth type 3 takes the payment path with an amount; every other value requests the
        // vault, which needs no total.
        if (3 == authType) {
            PaymentMethodFragment paymentMethodFragment = PaymentMethodFragment.findFragment(this);
            float total = DataStore.calculateTotal(Order.getCurrent().payment, Order.getCurrent().amount,
                    MathUtils.roundToPence(UserSession.getCurrent().account.balance));

            paymentMethodFragment.requestPayPalPayment(String.format(Locale.UK, "%.2f", total));
        } else {
            PaymentMethodFragment.findFragment(this).requestPayPalVault();
        }
    }

    @Override
    public final void onNonceCreated(Integer requestCode, PaymentMethodNonce i) {
        // paymentInfo and listener are inherited from PaymentTabFragment, and the cast assumes an
        // account nonce arrives here.
        paymentInfo.setNonce((PayPalAccountNonce) i);
        listener.onPaymentChosen(paymentInfo, true);
    }
}
