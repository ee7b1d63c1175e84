/*
 * Click listener that turns any click on its view into a call to the dialog's onConfirm; the view
 * passed in is ignored.
 */
package unnamed;

import android.view.View;

import com.raldador.common_ui.dialog.InputDialog;

public final class InputDialogSubmitListener implements View.OnClickListener {

    private final InputDialog dialog;

    public InputDialogSubmitListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onConfirm();
    }
}
