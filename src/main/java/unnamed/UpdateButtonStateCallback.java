/*
 * Applies each emitted Boolean to the reset-password update button, setting enabled and clickable
 * to the same value; true allows taps, false blocks them, and null fails on unboxing.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class UpdateButtonStateCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        resetPasswordFragment.updatePasswordButton.setEnabled(((Boolean) obj).booleanValue());
        resetPasswordFragment.updatePasswordButton.setClickable(((Boolean) obj).booleanValue());
    }

    public UpdateButtonStateCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
