/*
 * Retry button for a failed payment deletion. It calls deletePayment again with the captured
 * method and the same success consumer.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class PaymentErrorRetryListener implements DialogInterface.OnClickListener
{
    private final ManagePaymentsFragment fragment;
    private final PaymentMethod paymentMethod;
    private final Consumer onDeleted;
    
    PaymentErrorRetryListener(final ManagePaymentsFragment fragment, final PaymentMethod paymentMethod, final Consumer onDeleted) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
        this.onDeleted = onDeleted;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // If the retry fails, a new PaymentErrorConsumer can offer another retry, depending on how
        // deletePayment wires its error path.
        this.fragment.deletePayment(this.paymentMethod, this.onDeleted);
    }
}
