/*
 * Copies each emitted Boolean onto the forgot-password reset-link button, setting enabled and
 * clickable to the same value; the value must be a Boolean, and null fails when unboxed.
 */
package unnamed;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ResetButtonStateCallback implements Consumer {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        forgotPasswordFragment.resetLinkButton.setEnabled(((Boolean) obj).booleanValue());
        forgotPasswordFragment.resetLinkButton.setClickable(((Boolean) obj).booleanValue());
    }

    public ResetButtonStateCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
