/*
 * Reacts to payment-loading state snapshots. It drives the refresh spinner from pending, and when
 * loading ends it either redraws from the stores or shows a retry dialog.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

public final class PaymentsStateConsumer implements Consumer
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentsStateConsumer(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object o) {
        final ManagePaymentsFragment fragment = this.fragment;
        final StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot)o;
        final boolean loading = state.pending;
        // The spinner shows for the whole time the snapshot is pending. No other step runs until
        // pending is false.
        fragment.swipeRefreshLayout.setRefreshing(loading);
        if (!loading) {
            if (state.value) {
                // A reload is needed unless both stores report allTokensSet. For example, cards
                // true and PayPal false gives needsReload true, so the screen refetches instead of
                // redrawing.
                final boolean needsReload = !(ManagePaymentsFragment.getCardsStore().allTokensSet() && ManagePaymentsFragment.getPayPalStore().allTokensSet());
                if (needsReload) {
                    ManagePaymentsFragment.refreshPaymentMethods();
                }
                else {
                    fragment.refreshCards();
                    fragment.refreshPayPal();
                }
                fragment.onPaymentsLoaded();
            }
            else {
                // A false value means the load failed. The dialog is shown under a tag, and its
                // retry button reloads through CardsAlertRetryListener.
                FragmentAlertDialog.with(fragment).title(2131296739).message(2131296740).positiveButton(2131297041, new CardsAlertRetryListener(fragment)).negativeButton(2131296613, null).showWithTag("CARDS_ALERT_TAG", 1);
            }
        }
    }
}
