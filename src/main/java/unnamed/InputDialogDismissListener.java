/*
 * Click listener that turns any click on its view into a call to the dialog's onCancel; the view
 * passed in is ignored.
 */
package unnamed;

import android.view.View;

import com.raldador.common_ui.dialog.InputDialog;

public final class InputDialogDismissListener implements View.OnClickListener {

    private final InputDialog dialog;

    public InputDialogDismissListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onCancel();
    }
}
