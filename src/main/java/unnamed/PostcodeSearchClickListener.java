/*
 * Click listener that asks the dialog to validate its current input on every click.
 */
package unnamed;

import android.view.View;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

public final class PostcodeSearchClickListener implements View.OnClickListener {
    private final PostcodeInputDialog dialog;

    public PostcodeSearchClickListener(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.validateInput();
    }
}
