/*
 * Card-based payment method whose four card fields come from JSON; under a Gson that honours
 * @Expose they are read but never written back. Equality and hash use only these four fields, so
 * the token inherited from PaymentMethod does not affect either.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard extends PaymentMethod implements Serializable {

    @Expose(serialize = false)
    @SerializedName("last4")
    public String lastFourDigits;
    @Expose(serialize = false)
    @SerializedName("cardType")
    public String cardType;
    @Expose(serialize = false)
    @SerializedName("expirationMonth")
    public String expirationMonth;
    @Expose(serialize = false)
    @SerializedName("expirationYear")
    public String expirationYear;

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with multiplier 31 and 0 for null; a card with
        // all four fields null hashes to 0.
        int result = expirationMonth != null ? expirationMonth.hashCode() : 0;
        result = 31 * result + (expirationYear != null ? expirationYear.hashCode() : 0);
        result = 31 * result + (lastFourDigits != null ? lastFourDigits.hashCode() : 0);
        result = 31 * result + (cardType != null ? cardType.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a plain CreditCard
        // even when all fields match.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        CreditCard tmp = (CreditCard) other;

        // Each field is compared null-safely: both null counts as equal, and exactly one null
        // counts as different.
        if ((expirationMonth != null ? !expirationMonth.equals(tmp.expirationMonth) : tmp.expirationMonth != null) ||
                (expirationYear != null ? !expirationYear.equals(tmp.expirationYear) : tmp.expirationYear != null) ||
                (lastFourDigits != null ? !lastFourDigits.equals(tmp.lastFourDigits) : tmp.lastFourDigits != null) ||
                (cardType != null ? !cardType.equals(tmp.cardType) : tmp.cardType != null)) {
            return false;
        } else {
            return true;
        }
    }
}
