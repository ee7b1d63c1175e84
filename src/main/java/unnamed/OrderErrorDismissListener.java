package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * Forgets the order load-error dialog once it closes, so the next error can show one again.
 */
public final class OrderErrorDismissListener implements DialogInterface.OnDismissListener {
    private final HistoryOrdersFragment fragment;

    public OrderErrorDismissListener(HistoryOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.alertDialog = null;
    }
}
