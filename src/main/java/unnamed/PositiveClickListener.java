/*
 * Forwards a click on a view to the progress dialog fragment's positive handler, which calls the
 * stored positive listener.
 */
package unnamed;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    private final ProgressDialogFragment dialog;

    PositiveClickListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.onPositiveClick();
    }
}
