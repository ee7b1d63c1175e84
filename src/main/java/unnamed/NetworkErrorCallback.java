/*
 * Error consumer for the reset-password fragment that notifies the listener of an invalid hash
 * only when the error is a PasswordResetApi.TokenError; every other value is ignored here.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class NetworkErrorCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        if (obj instanceof PasswordResetApi.TokenError) {
            resetPasswordFragment.listener.onHashInvalid();
        }
    }

    public NetworkErrorCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
