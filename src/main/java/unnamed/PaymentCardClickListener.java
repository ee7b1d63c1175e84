/*
 * Delete-click handler for card rows. It casts the tapped method to CreditCard and opens a
 * confirmation dialog whose positive button runs CardRemoveConfirmListener.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;
import com.raldador.screen.payment.PaymentAdapter;

public final class PaymentCardClickListener implements PaymentAdapter.DeleteClickListener
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentCardClickListener(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDelete(final PaymentMethod paymentMethod) {
        final ManagePaymentsFragment fragment = this.fragment;
        // The cast throws ClassCastException if this listener is attached to a row that is not a
        // CreditCard.
        final CreditCard creditCard = (CreditCard)paymentMethod;
        FragmentAlertDialog.with(fragment).title(2131297093).message(2131297092).positiveButton(2131297222, new CardRemoveConfirmListener(fragment, creditCard)).negativeButton(2131296880, null).show();
    }
}
