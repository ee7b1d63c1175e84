/*
 * Receives a validity value from the reset-password validators; on false it runs
 * ErrorViewFinder.hasVisibleError for the fragment, and on true this callback does nothing more.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

final class UpdateValidationCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    UpdateValidationCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        if (!((Boolean) obj).booleanValue()) {
            ErrorViewFinder.create(resetPasswordFragment).hasVisibleError();
        }
    }
}
