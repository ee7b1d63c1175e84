package unnamed;

import com.raldador.screen.splash.SplashFragment;

import rx.functions.Action1;

/**
 * The profile of the signed-in user is fresh: set the user up for tracking and end the splash.
 */
public final class LoginSuccessListener implements Action1<UserSession> {

    private final SplashFragment fragment;
    private final UserSession session;

    public LoginSuccessListener(SplashFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final void call(UserSession refreshed) {
        fragment.setupLoggedInUser();
        UserAttributeTracker.setUserType(fragment.getContext(), session);
        fragment.finishAfterMinimumDelay();
    }
}
