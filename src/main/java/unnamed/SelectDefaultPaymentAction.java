/*
 * Final stage of the payment filter: given whether Google Pay is available, chooses a default
 * payment method when mode is 1 or nothing is selected. Cash selections are left alone. Enough
 * account balance wins outright; otherwise, only when the type is balance or none, it tries the
 * method this customer used last and then falls back to PayPal, cards and Google Pay. It always
 * emits a single null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import unnamed.PaymentMethods2.PaymentType;
import rx.Observable;

final class SelectDefaultPaymentAction implements Mapper {
    private final PaymentMethodFilter filter;
    private final int mode;
    private final PaymentMethods2 payment;
    private final Order order;

    @Override
    public final Object apply(Object o) {
        PaymentMethodFilter filter = this.filter;
        int mode = this.mode;
        PaymentMethods2 paymentModel = this.payment;
        Order order = this.order;
        Boolean paymentResolution = (Boolean) o;

        // In mode 0 a selection that survived the previous stage is kept as is.
        if (1 == mode || !paymentModel.hasSelection()) {
            boolean eligibleForPayment = paymentResolution;
            Restaurant restaurant = order.restaurant;
            PaymentMethods2 payment = order.payment;
            boolean payPalEnabled = restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.PAY_PAL);
            // Google Pay counts only when the availability check passed and the restaurant accepts
            // it.
            boolean payGoogleEnabled = eligibleForPayment && restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.GOOGLE_PAY);
            float orderTotal = order.getItemsTotal();
            if (!payment.isType(PaymentType.CASH)) {
                boolean enoughBalance = MathUtils.toAmount(UserSession.getCurrent().account.balance) >= orderTotal;
                PaymentType paymentType = payment.type;
                // Switching to balance changes only the type; any existing token selection stays
                // in place.
                if (enoughBalance) {
                    payment.type = PaymentType.ACCOUNT_BALANCE;
                }
                else if (PaymentType.ACCOUNT_BALANCE.equals(paymentType) || PaymentType.NONE.equals(paymentType)) {
                    boolean fallbackResolution = false;

                    // The stored value holds the customer id followed by the payment type name
                    String customerId = UserSession.getCurrent().customerId;
                    SharedPreferences prefs = PreferenceFile.APPLICATION.getPrefs(filter.context);
                    String lastMethod = prefs.getString("LAST_PAYMENT_METHOD", "");
                    String methodEnum = null;
                    // The stored value must contain this customer's id, and the type name is the
                    // text after the first separator; an empty or other customer's value leaves
                    // methodEnum null.
                    if (!TextUtils.isEmpty(customerId) && lastMethod.contains(customerId)) {
                        methodEnum = lastMethod.substring(lastMethod.indexOf(TextConstants.SEPARATOR) + 1);
                    }

                    if (!TextUtils.isEmpty(methodEnum)) {
                        PaymentType lastType = PaymentType.fromName(methodEnum);
                        if (lastType.equals(PaymentType.GOOGLE_PAY) && payGoogleEnabled) {
                            payment.type = lastType;
                            payment.setSelection(null, null);
                            fallbackResolution = true;
                        }
                        else {
                            PaymentMethodList choiceList = null;
                            // PayPal needs restaurant support, while a stored card type only needs
                            // at least one saved card; the first entry of the chosen list becomes
                            // the selection.
                            if (lastType.equals(PaymentType.PAY_PAL) && payPalEnabled) {
                                choiceList = UserSession.getCurrent().payment.paypalAccounts;
                            }
                            else if (lastType.equals(PaymentType.ONLINE)) {
                                choiceList = UserSession.getCurrent().payment.cards;
                            }
                            if (choiceList != null && !choiceList.isEmpty()) {
                                payment.type = lastType;
                                PaymentMethod paymentMethod = (PaymentMethod) choiceList.first();
                                payment.setSelection(paymentMethod.getToken(), SelectionMapper.toPaymentDetails(paymentMethod));
                                fallbackResolution = true;
                            }
                        }
                    }

                    // Fallback order: the first PayPal account if PayPal is enabled, else the
                    // first card; Google Pay then overrides either and clears the selection, and
                    // with none of these the type becomes NONE.
                    if (!fallbackResolution) {
                        PaymentType lastType = null;
                        PaymentMethod paymentMethod = null;

                        PaymentMethodList<PaypalAccount> paypalAccounts = UserSession.getCurrent().payment.paypalAccounts;
                        if (payPalEnabled && !paypalAccounts.isEmpty()) {
                            paymentMethod = paypalAccounts.first();
                            lastType = PaymentType.PAY_PAL;
                        }

                        PaymentMethodList<CreditCard> creditCards = UserSession.getCurrent().payment.cards;
                        if (lastType == null && !creditCards.isEmpty()) {
                            paymentMethod = creditCards.first();
                            lastType = PaymentType.ONLINE;
                        }

                        if (lastType != null) {
                            payment.setSelection(paymentMethod.getToken(), SelectionMapper.toPaymentDetails(paymentMethod));
                        }
                        // Example: balance short, no stored method, one PayPal account and Google
                        // Pay usable gives GOOGLE_PAY with an empty selection, the PayPal token
                        // having been set and then cleared.
                        if (payGoogleEnabled) {
                            lastType = PaymentType.GOOGLE_PAY;
                            payment.setSelection(null, null);
                        }

                        if (lastType != null) {
                            payment.type = lastType;
                        }
                        else {
                            payment.type = PaymentType.NONE;
                        }
                    }
                }
            }
        }
        return Observable.just((Object) null);
    }

    SelectDefaultPaymentAction(PaymentMethodFilter filter, int mode, PaymentMethods2 payment, Order order) {
        this.filter = filter;
        this.mode = mode;
        this.payment = payment;
        this.order = order;
    }
}
