/*
 * Runs after a successful sign-in from the chooser fragment. It logs an analytics event for the
 * provider, records the login with LoginSuccessTracker, then hands the session to the fragment's
 * callback onLoggedIn with false as the second argument.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserSuccessConsumer implements Consumer {
    private final AuthorizationChooserFragment fragment;
    private final AuthType provider;
    private final UserSession account;

    public AuthChooserSuccessConsumer(AuthorizationChooserFragment fragment, AuthType provider, UserSession account) {
        this.fragment = fragment;
        this.provider = provider;
        this.account = account;
    }

    @Override
    public final void accept(Object viewEvent) {
        AuthorizationChooserFragment fragment = this.fragment;
        AuthType provider = this.provider;
        UserSession account = this.account;
        // Only Facebook and Google have a sign-in event here. Any other provider, including null,
        // skips to LoginSuccessTracker, which still receives it; calling equals on the constants
        // means a null provider does not throw.
        if (AuthType.FACEBOOK.equals(provider)) {
            SignInEvent event = SignInEvent.FACEBOOK_SIGN_SUCCESS;
            android.content.Context context = fragment.getContext();
            GaEventTracker.logEvent(context, event);
        } else if (AuthType.GOOGLE.equals(provider)) {
            SignInEvent event = SignInEvent.GOOGLE_SIGN_SUCCESS;
            android.content.Context context = fragment.getContext();
            GaEventTracker.logEvent(context, event);
        }
        LoginSuccessTracker.track(fragment.getContext(), provider);
        fragment.callback.onLoggedIn(account, false);
    }
}
