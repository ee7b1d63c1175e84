/*
 * Swipe-to-refresh handler for the payments screen. Each pull calls the static
 * refreshPaymentMethods. Only PaymentsStateConsumer and PaymentsStopRefreshAction turn the spinner
 * off.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.raldador.screen.payment.ManagePaymentsFragment;

public final class PaymentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final ManagePaymentsFragment fragment;
    
    public PaymentsRefreshListener(final ManagePaymentsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        ManagePaymentsFragment.refreshPaymentMethods();
    }
}
