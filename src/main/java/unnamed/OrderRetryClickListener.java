package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * Retry of the dialog shown when an order of the history list failed to load: loads the orders
 * on screen again.
 */
public final class OrderRetryClickListener implements DialogInterface.OnClickListener {
    private final HistoryOrdersFragment fragment;

    public OrderRetryClickListener(HistoryOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.loadVisibleOrders();
    }
}
