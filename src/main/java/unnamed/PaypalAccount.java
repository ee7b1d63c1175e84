/*
 * Represents a PayPal account whose email is read from JSON but excluded from serialization, with
 * equality and hash code based on the email alone and two null emails counting as equal.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaypalAccount extends PaymentMethod implements Serializable {

    @Expose(serialize = false)
    @SerializedName("email")
    public String email;

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain PaypalAccount.
        if (o == null || getClass() != o.getClass()) return false;

        PaypalAccount that = (PaypalAccount) o;
        return !(email != null ? !email.equals(that.email) : that.email != null);
    }
}
