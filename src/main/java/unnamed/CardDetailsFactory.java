package unnamed;

import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.braintreepayments.api.models.PayPalAccountNonce;

public final class CardDetailsFactory {
    /**
     * Null card gives null.
     */
    public static PaymentMethods2.PaymentDetails cardDetails(CardNonce card, PaymentMethods2.PaymentDetails details) {
        PaymentMethods2.PaymentDetails paymentDetails;
        if (card != null) {
            // When a is "Unknown" and b is empty, the given details come back unchanged.
            if ("Unknown".equals(card.a) && "".equals(card.b)) {
                paymentDetails = details;
            } else {
                String cardName = card.a;
                // a and b are joined with one space, and the card type is resolved from a.
                paymentDetails = new PaymentMethods2.PaymentDetails(String.format("%s %s", cardName, card.b));
                paymentDetails.cardType = CardType.fromName(cardName);
            }
        } else {
            paymentDetails = null;
        }
        return paymentDetails;
    }

    public static PaymentMethods2.PaymentDetails paypalDetails(PayPalAccountNonce details) {
        // Null input gives null.
        return details != null ? new PaymentMethods2.PaymentDetails(details.a) : null;
    }

    public static PaymentMethods2.PaymentDetails googlePayDetails(GooglePaymentCardNonce details) {
        // a and b are joined with one space; null input gives null.
        return details != null ? new PaymentMethods2.PaymentDetails(String.format("%s %s", details.a, details.b)) : null;
    }
}
