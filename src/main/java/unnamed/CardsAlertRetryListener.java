/*
 * Retry button for the payments load-failure dialog that PaymentsStateConsumer shows. The click
 * ignores the dialog and button index and starts the static refreshPaymentMethods.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class CardsAlertRetryListener implements DialogInterface.OnClickListener
{
    private final ManagePaymentsFragment fragment;
    
    CardsAlertRetryListener(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        ManagePaymentsFragment.refreshPaymentMethods();
    }
}
