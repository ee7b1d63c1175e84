/*
 * Adds a "payment_methods" list to an event map, with one localized label for each payment option
 * the shop offers, in the shop's order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class PaymentMethodsHelper {
    /**
     * The shop must be non-null. A missing method container or list still puts the key, with an
     * empty list.
     */
    static void putPaymentMethods(Context context, HashMap<String, Object> values, Restaurant shop) {
        List<String> paymentMethods = new ArrayList<>();
        if (shop.paymentMethods != null && shop.paymentMethods.methods != null) {
            for (PaymentOption paymentOption : shop.paymentMethods.methods) {
                String paymentMethod;
                // Option types without a label here add an empty string, so the list length always
                // equals the number of options; e.g. cash, card and an unlisted type give three
                // entries, the last one "".
                switch (paymentOption.method) {
                    case CASH:
                        paymentMethod = context.getString(R.string.loc_tracking_card_option_cash);
                        break;
                    case CARD:
                        paymentMethod = context.getString(R.string.loc_tracking_value_credit_or_debit_card);
                        break;
                    case PAY_PAL:
                        paymentMethod = context.getString(R.string.loc_tracking_value_paypal);
                        break;
                    case GOOGLE_PAY:
                        paymentMethod = context.getString(R.string.loc_tracking_value_google_pay);
                        break;
                    default:
                        paymentMethod = "";
                        break;
                }
                paymentMethods.add(paymentMethod);
            }
        }

        values.put("payment_methods", paymentMethods);
    }
}
