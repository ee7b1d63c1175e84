/*
 * Consumer that ignores the emitted value and passes the UserSession captured at construction to
 * the static ResetPasswordFragment.refreshSession.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ResetPasswordSubmitCallback implements Consumer {
    private final UserSession request;

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment.refreshSession(this.request);
    }

    public ResetPasswordSubmitCallback(UserSession request) {
        this.request = request;
    }
}
