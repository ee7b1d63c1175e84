/*
 * Confirm-button handler for removing a credit card. A click asks the fragment to delete the
 * captured card.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class CardRemoveConfirmListener implements DialogInterface.OnClickListener
{
    private final ManagePaymentsFragment fragment;
    private final CreditCard creditCard;
    
    CardRemoveConfirmListener(final ManagePaymentsFragment fragment, final CreditCard creditCard) {
        this.fragment = fragment;
        this.creditCard = creditCard;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final ManagePaymentsFragment fragment = this.fragment;
        // The CardAddedConsumer runs only when deletePayment invokes it, and then strips the
        // card's token from the cards store.
        fragment.deletePayment(this.creditCard, new CardAddedConsumer(fragment));
    }
}
