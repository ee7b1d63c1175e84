package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The payment chosen for an order: its type, the Braintree fields that Order.toXml sends, and the
 * details shown for it. A saved method is held by its token, a new one by its nonce.
 */
public final class PaymentMethods2 implements Serializable {

    /**
     * The name is what the order XML, the parcel and the stored last payment carry.
     */
    public enum PaymentType {
        ONLINE,
        PAY_PAL,
        GOOGLE_PAY,
        CASH,
        ACCOUNT_BALANCE,
        NONE;

        /**
         * Case is ignored. A null, empty or unknown name gives NONE.
         */
        public static PaymentType fromName(String name) {
            for (PaymentType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return NONE;
        }

        public static PaymentType fromString(String name) {
            return fromName(name);
        }

        public static PaymentType fromValue(String name) {
            return fromName(name);
        }
    }

    /**
     * What the payment tile and the order summary show, e.g. "Visa 1111".
     */
    public static final class PaymentDetails implements Serializable {
        public final String description;
        public CardType cardType;

        public PaymentDetails(String description) {
            this.description = description;
        }
    }

    public PaymentType type = PaymentType.NONE;
    public PaymentDetails details;
    public String payPalEmail;
    public String clientToken;
    // The saved card or PayPal account's token.
    public String paymentToken;
    // A new card, PayPal or Google Pay nonce.
    public String responseNonce;
    public boolean storeInVault;
    public String threeDsecureNonce;
    public String secureNonce;
    public boolean threeDsecureEnabled;
    public String deviceData;
    public String sessionId;
    public String payerId;

    public final boolean hasType(PaymentType paymentType) {
        return this.type == paymentType;
    }

    public final boolean isType(PaymentType paymentType) {
        return hasType(paymentType);
    }

    public final boolean includes(PaymentType paymentType) {
        return hasType(paymentType);
    }

    public final boolean supports(PaymentType paymentType) {
        return hasType(paymentType);
    }

    public final boolean hasSelection() {
        return this.type != PaymentType.NONE;
    }

    public final boolean isPresent() {
        return hasSelection();
    }

    public final boolean isOnline() {
        return hasType(PaymentType.ONLINE) || hasType(PaymentType.PAY_PAL);
    }

    public final boolean isCard() {
        return hasType(PaymentType.ONLINE);
    }

    public final boolean isPayPal() {
        return hasType(PaymentType.PAY_PAL);
    }

    public final boolean isOnDelivery() {
        return hasType(PaymentType.CASH);
    }

    /**
     * A new card or PayPal account, given by its nonce.
     */
    public final void setNonce(String nonce, PaymentDetails details) {
        this.responseNonce = nonce;
        this.details = details;
    }

    public final void setNewDetails(String nonce, PaymentDetails details) {
        setNonce(nonce, details);
    }

    public final void setPaymentDetails(String nonce, PaymentDetails details) {
        setNonce(nonce, details);
    }

    /**
     * A saved card or PayPal account, given by its token.
     */
    public final void setSelection(String token, PaymentDetails details) {
        this.paymentToken = token;
        this.details = details;
    }

    public final void setSavedDetails(String token, PaymentDetails details) {
        setSelection(token, details);
    }

    /**
     * True when a new card or account was tokenized for this payment.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.responseNonce);
    }

    public final boolean hasCardNumber() {
        return isValid();
    }

    public final boolean isNewCard() {
        return isCard() && isValid();
    }

    public final boolean isNewPayPal() {
        return isPayPal() && isValid();
    }

    public final boolean hasSavedCard() {
        return !TextUtils.isEmpty(this.paymentToken);
    }

    public final boolean isComplete() {
        return hasSavedCard();
    }

    public final boolean isPayPalConnected() {
        return isPayPal() && (hasSavedCard() || isValid());
    }

    /**
     * A card is entered, or picked from the saved ones, before it can pay.
     */
    public final boolean needsCardDetails() {
        return !hasSavedCard();
    }

    /**
     * A saved card is confirmed with its CVV before it pays.
     */
    public final boolean needsConfirmation() {
        return isCard() && hasSavedCard();
    }

    /**
     * Cash, balance and Google Pay need nothing more here; a card or PayPal needs a token or a
     * nonce.
     */
    public final boolean isAuthorised() {
        return hasSelection() && (!isOnline() || hasSavedCard() || isValid());
    }

    public final boolean isPaymentRequired() {
        return !hasType(PaymentType.CASH) && !hasType(PaymentType.ACCOUNT_BALANCE);
    }

    public final boolean isPaymentComplete() {
        return isAuthorised();
    }

    /**
     * The server asked for 3-D Secure on this card and it has not come back verified.
     */
    public final boolean isPending() {
        return isCard() && !TextUtils.isEmpty(this.threeDsecureNonce) && !isLiabilityShifted();
    }

    public final boolean isReadyToSubmit() {
        return isValid();
    }

    public final boolean isThreeDsecureAvailable() {
        return this.threeDsecureEnabled;
    }

    public final boolean isLiabilityShifted() {
        return !TextUtils.isEmpty(this.secureNonce);
    }
}
