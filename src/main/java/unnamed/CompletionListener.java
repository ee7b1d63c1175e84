/*
 * A Braintree listener with a single onComplete callback that carries no result data.
 */
package unnamed;

import com.braintreepayments.api.interfaces.BraintreeListener;

public interface CompletionListener extends BraintreeListener {
    void onComplete();
}
