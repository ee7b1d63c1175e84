/*
 * Receives the forgot-password form's validity. On false it runs ErrorViewFinder.hasVisibleError
 * for the fragment; on true it does nothing, so no request is sent from here.
 */
package unnamed;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

final class ResetValidationCallback implements Consumer {
    private final ForgotPasswordFragment fragment;

    ResetValidationCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        if (!((Boolean) obj).booleanValue()) {
            ErrorViewFinder.create(forgotPasswordFragment).hasVisibleError();
        }
    }
}
