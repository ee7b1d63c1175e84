package unnamed;

import com.raldador.screen.authorization.SignInFragment;

/**
 * Once signed in, loads the new session's profile (name, mobile, addresses), then its order history
 * and saved payments (SignInFragment.getPendingSession).
 */
public final class SignInFlatMapFunc implements Func1 {
    private final SignInFragment fragment;
    private final UserSession session;

    public SignInFlatMapFunc(SignInFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final Object call(Object ignored) {
        return session.refreshProfile().flatMap(profile -> SignInFragment.getPendingSession(session));
    }
}
