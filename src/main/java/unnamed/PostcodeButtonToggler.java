/*
 * Consumer that enables or disables the dialog's positive button from a Boolean, setting clickable
 * the same way. A non-Boolean argument throws ClassCastException, and null throws on unboxing.
 */
package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

public final class PostcodeButtonToggler implements Consumer {
    private final PostcodeInputDialog dialog;

    public PostcodeButtonToggler(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    public final void accept(Object enabled) {
        PostcodeInputDialog postcodeInputDialog = this.dialog;
        postcodeInputDialog.positiveButton.setEnabled((Boolean) enabled);
        postcodeInputDialog.positiveButton.setClickable((Boolean) enabled);
    }
}
