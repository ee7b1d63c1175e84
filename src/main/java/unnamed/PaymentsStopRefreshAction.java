/*
 * Action that stops the payments screen's refresh spinner, whatever state it is in.
 */
package unnamed;

import com.raldador.screen.payment.ManagePaymentsFragment;

public final class PaymentsStopRefreshAction implements Action2
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentsStopRefreshAction(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void call() {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
