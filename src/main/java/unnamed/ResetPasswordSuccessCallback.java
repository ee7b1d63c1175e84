/*
 * Consumer that expects a UserSession and passes it, with the fragment's context, to
 * PasswordResetSuccessTracker.track; any other value type fails at the cast.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ResetPasswordSuccessCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        PasswordResetSuccessTracker.track(this.fragment.getContext(), (UserSession) obj);
    }

    public ResetPasswordSuccessCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
