/*
 * Restores the forgot-password button and form: the label shows, the progress view leaves the
 * layout, inputValidity emits true and the email field becomes editable, the reverse of
 * ShowResetProgressAction.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class HideResetProgressAction implements Action2 {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void call() {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        forgotPasswordFragment.resetLinkButtonText.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the progress view takes no space.
        forgotPasswordFragment.resetLinkButtonProgress.setVisibility(View.GONE);
        forgotPasswordFragment.inputValidity.emit(Boolean.valueOf(true));
        forgotPasswordFragment.emailEditText.setEnabled(true);
    }

    public HideResetProgressAction(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
