package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

/**
 * Runs when the update starts. It shows progress, locks both password fields and emits false for
 * the button.
 */
public final class PasswordDisableAction implements Action2 {
    private final ResetPasswordFragment fragment;

    @Override
    public final void call() {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        ActivityNavigator.show(resetPasswordFragment, resetPasswordFragment.getActivity());
        resetPasswordFragment.passwordEditText.setEnabled(false);
        resetPasswordFragment.confirmPasswordEditText.setEnabled(false);
        resetPasswordFragment.buttonEnabled.emit(Boolean.valueOf(false));
    }

    public PasswordDisableAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
