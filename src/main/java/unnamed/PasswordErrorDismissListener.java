/*
 * Dialog button listener that retries a password update: it builds a new request with
 * createUpdateRequest and passes it to subscribeToUpdate on the same fragment, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.reset_password.ResetPasswordFragment;

final class PasswordErrorDismissListener implements DialogInterface.OnClickListener {
    private final ResetPasswordFragment fragment;

    PasswordErrorDismissListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        resetPasswordFragment.subscribeToUpdate(resetPasswordFragment.createUpdateRequest());
    }
}
