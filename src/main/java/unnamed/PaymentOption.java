/*
 * Pairs a payment method with a default flag; Restaurant.hasPaymentMethod counts a method as
 * supported only when its option has this flag set.
 */
package unnamed;

import java.io.Serializable;

public final class PaymentOption implements Serializable {
    public PaymentOption.PaymentMethod method;
    boolean isDefault;

    public PaymentOption(PaymentOption.PaymentMethod method, boolean isDefault) {
        this.method = method;
        this.isDefault = isDefault;
    }

    public static enum PaymentMethod implements Serializable {
        CASH,
        CARD,
        PAY_PAL,
        GOOGLE_PAY;
    }
}
