/*
 * Turns the session's saved cards and PAY_PAL accounts into payment options, cards first. Each
 * group appears only when the restaurant accepts that method and the session has some. The list is
 * built in the constructor and rebuilt in place on refresh, collecting into the same list through
 * the two supplier classes. Entries are matched by nonce token, and the selected entry is the one
 * whose token equals the order's payment token.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.raldador.screen.checkout.payment.info.PaymentInfo;
import com.raldador.screen.checkout.payment.info.SavedBraintreePaymentInfo;
import com.raldador.screen.checkout.payment.info.SavedCardPaymentInfo;
import com.raldador.screen.checkout.payment.info.SavedPayPalPaymentInfo;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.functions.Action2;

/**
 * Encapsulates the saved card payment method.
 */
public final class SavedPaymentsProvider implements CompositePaymentProvider.PaymentProvider {
    /**
     * Package-private so the suppliers can hand this exact list to collect. Every entry must be a
     * SavedBraintreePaymentInfo, since the token lookups cast each one.
     */
    List<PaymentInfo> savedPayments;
    private Order session;
    private UserSession config;

    public SavedPaymentsProvider(Context context, Order session, UserSession config) {
        this.session = session;
        this.config = config;

        reloadSavedPayments(context);
    }

    public static boolean hasSavedPayments(Restaurant restaurant, UserSession config) {
        if (hasSavedCards(restaurant, config)) {
            return true;
        }

        if (hasSavedPayPal(restaurant, config)) {
            return true;
        }

        return false;
    }

    private static boolean hasSavedCards(Restaurant restaurant, UserSession config) {
        return restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.CARD) && !config.payment.cards.isEmpty();
    }

    private static boolean hasSavedPayPal(Restaurant restaurant, UserSession config) {
        return restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.PAY_PAL) && !config.payment.paypalAccounts.isEmpty();
    }

    public static boolean canAddCard(Restaurant restaurant, UserSession config) {
        // Adding is allowed only when saved cards exist and not all of their tokens are set;
        // canAddPayPal applies the same rule to accounts.
        return hasSavedCards(restaurant, config) && !config.payment.cards.allTokensSet();
    }

    public static boolean canAddPayPal(Restaurant restaurant, UserSession config) {
        return hasSavedPayPal(restaurant, config) && !config.payment.paypalAccounts.allTokensSet();
    }

    private void reloadSavedPayments(Context context) {
        // Cleared rather than replaced, so the collect targets below and any list a caller already
        // holds are the same object.
        if (savedPayments == null) {
            savedPayments = new ArrayList<>();
        } else {
            savedPayments.clear();
        }

        Restaurant restaurant = session.restaurant;

        if (hasSavedCards(restaurant, config)) {
            // collect uses the supplier's list as its accumulator, so each mapped card goes
            // straight into savedPayments. The empty subscribe runs the chain, and with no
            // scheduler it finishes before the next block.
            Observable.from(config.payment.cards.items)
                    .map(card -> new SavedCardPaymentInfo(context, (CreditCard) card))
                    .collect(new SavedCardsSupplier(this),
                            (Action2<List, SavedCardPaymentInfo>)List::add)
                    .subscribe();
        }

        if (hasSavedPayPal(restaurant, config)) {
            // Runs after the cards block, so accounts follow cards: two cards and one account give
            // [card, card, account].
            Observable.from(config.payment.paypalAccounts.items)
                    .map(account -> new SavedPayPalPaymentInfo(context, (PaypalAccount) account))
                    .collect(new SavedPayPalSupplier(this),
                            (Action2<List, SavedPayPalPaymentInfo>)List::add)
                    .subscribe();
        }
    }

    @Override
    public final List<PaymentInfo> getPaymentInfos() {
        return savedPayments;
    }

    @Override
    public final boolean isOwnedPayment(PaymentInfo selectedPayment) {
        // true if it's savable, and it exists in saved payments
        return selectedPayment instanceof SavedBraintreePaymentInfo
                && getPaymentPosition(selectedPayment) != null;
    }

    @Override public final Integer getPaymentPosition(PaymentInfo selectedPayment) {
        // Null means not found, and it is also returned for a null selection or a missing list.
        Integer position = null;

        if (selectedPayment != null && savedPayments != null) {
            // The argument must be a SavedBraintreePaymentInfo, which isOwnedPayment checks first.
            // Example: with saved tokens [a, b] and a selection holding b, the result is 1.
            String nonceId = ((SavedBraintreePaymentInfo)selectedPayment).nonce.getToken();
            for (int i = 0; i < savedPayments.size(); ++i) {
                PaymentInfo paymentInfo = savedPayments.get(i);
                if (nonceId.equals(((SavedBraintreePaymentInfo)paymentInfo).nonce.getToken())) {
                    position = i;

                    break;
                }
            }
        }

        return position;
    }

    @Override public final boolean isSelected() {
        PaymentMethods2 paymentMethods = session.payment;
        PaymentMethods2.PaymentType paymentType = paymentMethods.type;
        // This is the reverse of the validity test NativePaymentsProvider applies to ONLINE and
        // PAY_PAL, so for those types the two providers never both report selected.
        return savedPayments != null
                && hasSavedPayments(session.restaurant, config)
                && (PaymentMethods2.PaymentType.ONLINE.equals(paymentType) || PaymentMethods2.PaymentType.PAY_PAL.equals(paymentType))
                && !paymentMethods.isValid();
    }

    @Override public final PaymentInfo getSelectedPayment() {
        String nonceId = session.payment.paymentToken;

        // An empty or null token returns null without scanning; otherwise the first entry with an
        // equal token wins.
        if (!TextUtils.isEmpty(nonceId) && savedPayments != null) {
            for (PaymentInfo paymentInfo : savedPayments) {
                if (nonceId.equals(((SavedBraintreePaymentInfo)paymentInfo).nonce.getToken())) {
                    return paymentInfo;
                }
            }
        }

        return null;
    }

    @Override public final void refresh(Context context) {
        reloadSavedPayments(context);
    }
}
