/*
 * Delete-click handler for PayPal rows in the payments list. It treats the tapped method as a
 * PaypalAccount and opens a confirmation dialog whose positive button runs
 * BankEditConfirmListener.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;
import com.raldador.screen.payment.PaymentAdapter;

public final class BankItemClickListener implements PaymentAdapter.DeleteClickListener
{
    private final ManagePaymentsFragment fragment;
    
    public BankItemClickListener(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDelete(final PaymentMethod paymentMethod) {
        final ManagePaymentsFragment fragment = this.fragment;
        // The cast throws ClassCastException if this listener is attached to a row that is not a
        // PaypalAccount.
        final PaypalAccount paypalAccount = (PaypalAccount)paymentMethod;
        FragmentAlertDialog.with(fragment).title(2131297098).message(2131297097).positiveButton(2131297222, new BankEditConfirmListener(fragment, paypalAccount)).negativeButton(2131296880, null).show();
    }
}
