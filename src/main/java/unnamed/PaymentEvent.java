/*
 * Maps a chosen payment method to one of the constants and logs it, using the constant's string as
 * the label. The category is built from the current screen at call time and the action is always
 * Payment used, so the constants differ only by label.
 */
package unnamed;

import android.content.Context;

public enum PaymentEvent implements AnalyticsEventType {

    CASH("Cash"),

    ACCOUNT_BALANCE("Account"),

    SAVED_CARD("Card saved"),

    NEW_CARD("Card new"),

    SAVED_PAY_PAL("PayPal saved"),

    NEW_PAY_PAL("PayPal new"),

    GOOGLE_PAY("Google Pay");

    private final String value;

    PaymentEvent(final String value) {
        this.value = value;
    }

    /**
     * A null method, or a type with no case, logs nothing because event stays null.
     */
    public static void trackPaymentUsed(final Context context,
                                        final PaymentMethods2 paymentMethod) {
        PaymentEvent event = null;
        if (paymentMethod != null) {
            switch (paymentMethod.type) {
                case CASH:
                    event = CASH;
                    break;
                case ACCOUNT_BALANCE:
                    event = ACCOUNT_BALANCE;
                    break;
                case ONLINE:
                    // Card and PayPal types split on whether the method is new; for example, an
                    // ONLINE method that is not new logs Card saved.
                    if (paymentMethod.isNewCard()) {
                        event = NEW_CARD;
                    } else {
                        event = SAVED_CARD;
                    }
                    break;
                case PAY_PAL:
                    if (paymentMethod.isNewPayPal()) {
                        event = NEW_PAY_PAL;
                    } else {
                        event = SAVED_PAY_PAL;
                    }
                    break;
                case GOOGLE_PAY:
                    event = GOOGLE_PAY;
                    break;
                default:
                    break;
            }
        }
        if (event != null) {
            GaEventTracker.logLabeledEvent(context, event, event.value);
        }
    }

    @Override
    public final String getCategory() {
        return "Android." + ScreenTracker.getCurrentScreen();
    }

    @Override
    public final String getAction() {
        return "Payment used";
    }
}
