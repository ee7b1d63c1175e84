package unnamed;

import com.raldador.screen.authorization.SignInFragment;

/**
 * Hands the signed-in session to the host, which makes it the current one.
 */
public final class SignInResultAction implements Consumer {
    private final SignInFragment fragment;
    private final UserSession session;

    public SignInResultAction(SignInFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void accept(Object ignored) {
        fragment.listener.onLoggedIn(session, false);
    }
}
