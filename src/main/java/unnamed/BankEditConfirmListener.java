/*
 * Confirm-button handler for removing a PayPal account. A click asks the fragment to delete the
 * captured account and supplies a BankUpdatedConsumer built on the same fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class BankEditConfirmListener implements DialogInterface.OnClickListener
{
    private final ManagePaymentsFragment fragment;
    private final PaypalAccount paypalAccount;
    
    BankEditConfirmListener(final ManagePaymentsFragment fragment, final PaypalAccount paypalAccount) {
        this.fragment = fragment;
        this.paypalAccount = paypalAccount;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final ManagePaymentsFragment fragment = this.fragment;
        // The consumer is handed to deletePayment rather than run here. Store cleanup and list
        // refresh therefore wait until deletePayment invokes it with the removed token.
        fragment.deletePayment(this.paypalAccount, new BankUpdatedConsumer(fragment));
    }
}
