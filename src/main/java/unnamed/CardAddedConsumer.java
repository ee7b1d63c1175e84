/*
 * Completion callback for a card deletion. It takes the value as the card token, removes that
 * entry from the shared cards store, then redraws the card list and calls onPaymentsLoaded.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

final class CardAddedConsumer implements Consumer
{
    private final ManagePaymentsFragment fragment;
    
    CardAddedConsumer(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object o) {
        final String token = (String)o;
        ManagePaymentsFragment.getCardsStore().removeByToken(token);
        this.fragment.refreshCards();
        this.fragment.onPaymentsLoaded();
    }
}
