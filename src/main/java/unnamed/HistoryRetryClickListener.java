package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * Retry of the history load-error dialog: fetches the order history again.
 */
public final class HistoryRetryClickListener implements DialogInterface.OnClickListener {
    private final HistoryOrdersFragment fragment;

    public HistoryRetryClickListener(HistoryOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.refreshOrders();
    }
}
