/*
 * On each value it receives, which it ignores, it reloads the fragment's payment list, tells the
 * adapter to redraw and then reselects the saved payment. The list must be refreshed before the
 * adapter is notified, and selection runs last against the new data.
 */
package unnamed;

import com.raldador.screen.checkout.payment.SavedPaymentsFragment;

public final class SavedPaymentsRefreshHandler implements Consumer {

    private final SavedPaymentsFragment fragment;

    @Override public final void accept(Object paymentState) {
        SavedPaymentsFragment fragment = this.fragment;

        if (fragment.paymentList != null) {
            fragment.paymentList.refresh(fragment.getContext());
        }

        if (fragment.recyclerView != null && fragment.recyclerView.getAdapter() != null) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }

        fragment.selectSavedPayment();
    }

    public SavedPaymentsRefreshHandler(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
