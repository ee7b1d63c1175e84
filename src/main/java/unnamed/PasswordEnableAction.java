package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

/**
 * Reverses the disable action. It hides progress, unlocks both password fields and emits true for
 * the button.
 */
public final class PasswordEnableAction implements Action2 {
    private final ResetPasswordFragment fragment;

    @Override
    public final void call() {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        ActivityNavigator.hide(resetPasswordFragment);
        resetPasswordFragment.passwordEditText.setEnabled(true);
        resetPasswordFragment.confirmPasswordEditText.setEnabled(true);
        resetPasswordFragment.buttonEnabled.emit(Boolean.valueOf(true));
    }

    public PasswordEnableAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
