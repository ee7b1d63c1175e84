package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * Cancel of the history load-error dialog: only closes it.
 */
public final class HistoryCancelClickListener implements DialogInterface.OnClickListener {
    public static final HistoryCancelClickListener INSTANCE = new HistoryCancelClickListener();

    private HistoryCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryOrdersFragment.cancelDialog(dialog);
    }
}
