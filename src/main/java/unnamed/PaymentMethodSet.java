/*
 * Serializable holder for a set of payment options, built either around a given set or as a copy
 * of another holder.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class PaymentMethodSet implements Serializable {
    public Set<PaymentOption> methods;

    public PaymentMethodSet(Set<PaymentOption> methods) {
        this.methods = methods;
    }

    /**
     * Makes a new HashSet of the same options; a null source or a source with a null set leaves
     * methods null.
     */
    public PaymentMethodSet(PaymentMethodSet methods) {
        if (methods != null && methods.methods != null) {
            this.methods = new HashSet<>(methods.methods);
        }

    }
}
