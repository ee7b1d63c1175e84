/*
 * Retry button listener used by UpdateErrorCallback: it rebuilds the request with fetchAfterUpdate
 * from the session captured at construction and passes it to subscribeToUpdate.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.reset_password.ResetPasswordFragment;

final class PasswordRetryClickListener implements DialogInterface.OnClickListener {
    private final UserSession data;
    private final ResetPasswordFragment fragment;

    PasswordRetryClickListener(ResetPasswordFragment fragment, UserSession data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.subscribeToUpdate(this.fragment.fetchAfterUpdate(this.data));
    }
}
