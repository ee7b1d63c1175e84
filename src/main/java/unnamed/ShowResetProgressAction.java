/*
 * Puts the forgot-password screen into its busy state: the button label leaves the layout, the
 * progress view appears, inputValidity emits false and the email field is disabled;
 * HideResetProgressAction reverses all four steps.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ShowResetProgressAction implements Action2 {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void call() {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        forgotPasswordFragment.resetLinkButtonText.setVisibility(View.GONE);
        forgotPasswordFragment.resetLinkButtonProgress.setVisibility(View.VISIBLE);
        forgotPasswordFragment.inputValidity.emit(Boolean.valueOf(false));
        forgotPasswordFragment.emailEditText.setEnabled(false);
    }

    public ShowResetProgressAction(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
