/*
 * Retry listener for the reset-link error dialog: it asks the forgot-password fragment for a new
 * request through createRequest and passes it to subscribeRequest, ignoring the dialog and button
 * index.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

final class ResetLinkRetryClickListener implements DialogInterface.OnClickListener {
    private final ForgotPasswordFragment fragment;

    ResetLinkRetryClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        forgotPasswordFragment.subscribeRequest(forgotPasswordFragment.createRequest());
    }
}
