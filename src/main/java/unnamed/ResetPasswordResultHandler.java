/*
 * After a password reset yields a new UserSession, shows a confirmation toast, logs out the
 * current session if it is fully authenticated, and passes the new session to the fragment's
 * listener as a login with false.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ResetPasswordResultHandler implements Consumer {
    private final ResetPasswordFragment fragment;

    public ResetPasswordResultHandler(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        ResetPasswordFragment f = this.fragment;
        UserSession session = (UserSession) object;
        ToastHelper.show(f.getContext(), f.getString(2131296980), 0);
        if (UserSession.getCurrent().isFullyAuthenticated()) {
            UserSession.logout();
        }
        f.listener.onLoggedIn(session, false);
    }
}
