/*
 * Forwards a click on a view to the progress dialog fragment's negative handler, which calls the
 * stored negative listener.
 */
package unnamed;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private final ProgressDialogFragment dialog;

    NegativeClickListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.onNegativeClick();
    }
}
