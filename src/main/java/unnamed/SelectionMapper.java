/*
 * Builds display details for a stored payment method. A card becomes its type's display name plus
 * its last four digits, with the card type attached, and a PayPal account becomes its email; null
 * or any other type gives null.
 */
package unnamed;

public final class SelectionMapper {
    public static PaymentMethods2.PaymentDetails toPaymentDetails(PaymentMethod payment) {
        PaymentMethods2.PaymentDetails paymentDetails = null;
        if (null != payment) {
            if (payment instanceof CreditCard) {
                CreditCard card = (CreditCard) payment;
                CardType paymentType = CardType.fromName(card.cardType);
                // Example: display name Debit with last four 4242 gives Debit 4242.
                String description = String.format("%s %s", paymentType.displayName, card.lastFourDigits);

                paymentDetails = new PaymentMethods2.PaymentDetails(description);
                paymentDetails.cardType = paymentType;
            }
            else if (payment instanceof PaypalAccount) {
                PaypalAccount account = (PaypalAccount) payment;
                String description = account.email;

                paymentDetails = new PaymentMethods2.PaymentDetails(description);
            }
        }

        return paymentDetails;
    }
}
