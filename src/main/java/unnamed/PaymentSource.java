/*
 * Carries either a nonce or a raw card number for charging, with the nonce taking priority. The
 * two-argument constructor keeps only one of them, setCardNumber clears any nonce, and
 * hasCardNumber is false whenever a nonce is present.
 */
package unnamed;

import java.io.Serializable;

/**
 * Holds the data required to charge a user.
 */
public final class PaymentSource implements Serializable {

    public String nonce = null;
    public String cardNumber = null;

    public PaymentSource() {
    }

    public PaymentSource(String nonce, String cardNumber) {
        // When both are given only the nonce is stored, so a source built from a nonce "n" and a
        // card number "4111" has a null card number.
        if (nonce != null)
            this.nonce = nonce;
        else if (cardNumber != null)
            setCardNumber(cardNumber);
    }

    public final void setCardNumber(String cardNumber) {
        nonce = null;
        this.cardNumber = cardNumber;
    }

    public final boolean hasNonce() {
        return !StringUtils.isEmpty(nonce);
    }

    public final boolean hasCardNumber() {
        // Even a card number written straight to the public field counts only while no nonce is
        // present.
        return !hasNonce() && !StringUtils.isEmpty(cardNumber);
    }

    public final PaymentSource copy() {
        PaymentSource copy = new PaymentSource();
        copy.nonce = this.nonce;
        copy.cardNumber = this.cardNumber;
        return copy;
    }

    @Override
    public final int hashCode() {
        int result = nonce != null ? nonce.hashCode() : 0;
        // Both fields are combined with the usual multiplier of 31, matching the fields that
        // equals compares.
        result = 31 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentSource)) return false;

        PaymentSource that = (PaymentSource) o;

        if (nonce != null ? !nonce.equals(that.nonce) : that.nonce != null) return false;
        return cardNumber != null ? cardNumber.equals(that.cardNumber) : that.cardNumber == null;

    }
}
