/*
 * Action that calls ActivityNavigator.show with the reset-password fragment and its activity, the
 * same first step as PasswordDisableAction, without touching the fields or buttonEnabled.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ResetPasswordNavigationAction implements Action2 {
    private final ResetPasswordFragment fragment;

    @Override
    public final void call() {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        ActivityNavigator.show(resetPasswordFragment, resetPasswordFragment.getActivity());
    }

    public ResetPasswordNavigationAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
