package unnamed;

import android.util.Log;

import com.raldador.screen.splash.SplashFragment;

import rx.functions.Action1;

/**
 * The profile refresh failed: the app starts with the session as stored.
 */
public final class LoginErrorListener implements Action1<Throwable> {

    private final SplashFragment fragment;
    private final UserSession session;

    public LoginErrorListener(SplashFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final void call(Throwable error) {
        Log.getStackTraceString(error);
        UserAttributeTracker.setUserType(fragment.getContext(), session);
        fragment.finishAfterMinimumDelay();
    }
}
