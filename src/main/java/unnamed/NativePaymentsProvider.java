/*
 * Offers the payment options that need no saved data. When the balance does not cover the order,
 * it offers new-card and new-PAY_PAL entries, each only if the restaurant accepts it; otherwise it
 * offers one account-balance entry. A cash entry is always appended. The list is built in the
 * constructor and rebuilt in place on refresh, and selection is matched by payment type against
 * the order's current payment.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.checkout.payment.info.AccountBalancePaymentInfo;
import com.raldador.screen.checkout.payment.info.CashPaymentInfo;
import com.raldador.screen.checkout.payment.info.NativeBraintreePaymentInfo;
import com.raldador.screen.checkout.payment.info.NewCardPaymentInfo;
import com.raldador.screen.checkout.payment.info.NewPayPalPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

public final class NativePaymentsProvider extends PaymentProviderBase {
    /**
     * Never null after construction; rebuildPayments clears and refills this same list.
     */
    private List<PaymentInfo> paymentInfos;

    public NativePaymentsProvider(Context context, UserSession config, Order session) {
        super(config, session);
        rebuildPayments(context);
    }

    private void rebuildPayments(Context context) {
        if (paymentInfos == null) {
            paymentInfos = new ArrayList<>();
        } else {
            paymentInfos.clear();
        }

        // Example: with a zero balance and a restaurant taking both card and PAY_PAL, the list
        // becomes [new card, new PAY_PAL, cash].
        if (!isBalanceSufficient(session, config)) {
            if (session.restaurant.acceptsCard()) {
                paymentInfos.add(new NewCardPaymentInfo(context));
            }

            if (session.restaurant.acceptsPayPal()) {
                paymentInfos.add(new NewPayPalPaymentInfo(context));
            }
        } else {
            // Rounded to pence, the same rounding isBalanceSufficient uses for its check.
            float balance = MathUtils.roundToPence(config.account.balance);
            paymentInfos.add(new AccountBalancePaymentInfo(context, balance));
        }

        // Appended outside the balance branch, so cash is offered even when the balance covers the
        // order.
        paymentInfos.add(new CashPaymentInfo(context));
    }

    @Override
    public final List<PaymentInfo> getPaymentInfos() {
        return paymentInfos;
    }

    @Override
    public final boolean isOwnedPayment(PaymentInfo selectedPayment) {
        boolean isOwned;

        // CASH and ACCOUNT_BALANCE belong here by type alone. ONLINE and PAY_PAL belong here only
        // for NativeBraintreePaymentInfo instances; other info classes of those types are not
        // owned.
        switch (selectedPayment.paymentType) {
            case CASH:
            case ACCOUNT_BALANCE:
                isOwned = true;
                break;

            case ONLINE:
            case PAY_PAL:
                isOwned = selectedPayment instanceof NativeBraintreePaymentInfo;
                break;

            default:
                isOwned = false;
        }

        return isOwned;
    }

    @Override
    public final Integer getPaymentPosition(PaymentInfo selectedPayment) {
        // when nothing matches, the position ends up at the list size
        int position = 0;

        // A null list also yields 0. Example: with [new card, new PAY_PAL, cash] and a PAY_PAL
        // selection, the loop breaks at index 1. With an ACCOUNT_BALANCE selection it runs off the
        // end and returns 3.
        if (paymentInfos != null) {
            for (PaymentInfo paymentInfo : paymentInfos) {
                if (paymentInfo.paymentType.equals(selectedPayment.paymentType)) {
                    break;
                }

                ++position;
            }
        }

        return position;
    }

    @Override
    public final boolean isSelected() {
        if (paymentInfos != null) {
            PaymentMethods2 paymentMethods = session.payment;
            PaymentMethods2.PaymentType paymentType = paymentMethods.type;
            for (PaymentInfo paymentInfo : paymentInfos) {
                if (paymentInfo.paymentType.equals(paymentType)) {
                    // Only entries of the order's type are considered. ONLINE and PAY_PAL also
                    // need the order's payment to be valid. Types not listed leave the switch, the
                    // loop goes on, and the method ends in false.
                    switch (paymentType) {
                        case CASH:
                        case ACCOUNT_BALANCE:
                            return true;

                        case ONLINE:
                        case PAY_PAL:
                            return paymentMethods.isValid();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final PaymentInfo getSelectedPayment() {
        if (paymentInfos != null) {
            // Returns the first entry of the order's type without the validity check isSelected
            // applies.
            PaymentMethods2.PaymentType paymentType = session.payment.type;

            for (PaymentInfo paymentInfo : paymentInfos) {
                if (paymentInfo.paymentType.equals(paymentType)) {
                    return paymentInfo;
                }
            }
        }

        return null;
    }

    @Override public final void refresh(Context context) {
        rebuildPayments(context);
    }
}
