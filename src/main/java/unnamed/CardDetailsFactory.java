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
            // When the card type is "Unknown" and the last two digits are empty, the given details come
            // back unchanged.
            if ("Unknown".equals(card.getCardType()) && "".equals(card.getLastTwo())) {
                paymentDetails = details;
            } else {
                String cardName = card.getCardType();
                // Type and last two digits are joined with one space, and the card type is resolved from
                // the type name.
                paymentDetails = new PaymentMethods2.PaymentDetails(String.format("%s %s", cardName, card.getLastTwo()));
                paymentDetails.cardType = CardType.fromName(cardName);
            }
        } else {
            paymentDetails = null;
        }
        return paymentDetails;
    }

    public static PaymentMethods2.PaymentDetails paypalDetails(PayPalAccountNonce details) {
        // Null input gives null.
        return details != null ? new PaymentMethods2.PaymentDetails(details.getEmail()) : null;
    }

    public static PaymentMethods2.PaymentDetails googlePayDetails(GooglePaymentCardNonce details) {
        // Type and last two digits are joined with one space; null input gives null.
        return details != null ? new PaymentMethods2.PaymentDetails(String.format("%s %s", details.getCardType(), details.getLastTwo())) : null;
    }
}
