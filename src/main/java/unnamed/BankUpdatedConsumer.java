/*
 * Completion callback for a PayPal deletion. It takes the value as the account token, removes that
 * entry from the shared PayPal store, then redraws the PayPal list and calls onPaymentsLoaded.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class BankUpdatedConsumer implements Consumer
{
    private final ManagePaymentsFragment fragment;
    
    BankUpdatedConsumer(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object o) {
        final String token = (String)o;
        ManagePaymentsFragment.getPayPalStore().removeByToken(token);
        this.fragment.refreshPayPal();
        this.fragment.onPaymentsLoaded();
    }
}
