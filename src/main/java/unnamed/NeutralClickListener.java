/*
 * Forwards a click on a view to the progress dialog fragment's neutral handler, which calls the
 * stored neutral listener.
 */
package unnamed;

import android.view.View;

final class NeutralClickListener implements View.OnClickListener {
    private final ProgressDialogFragment dialog;

    NeutralClickListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.onNeutralClick();
    }
}
