package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

/**
 * On login success, tracks the provider and hands the account to the callback with false, where
 * account creation passes true.
 */
public final class AuthChooserSuccessConsumer implements fcb {
    private final AuthorizationChooserFragment fragment;
    private final LoginProvider provider;
    private final UserSession account;

    public AuthChooserSuccessConsumer(AuthorizationChooserFragment fragment, LoginProvider provider, UserSession account) {
        this.fragment = fragment;
        this.provider = provider;
        this.account = account;
    }

    @Override
    public final void a(Object viewEvent) {
        AuthorizationChooserFragment fragment = this.fragment;
        LoginProvider provider = this.provider;
        UserSession account = this.account;
        // Only Facebook and Google get a provider-specific event; every provider still reaches
        // LoginSuccessTracker and the callback.
        if (LoginProvider.FACEBOOK.equals(provider)) {
            TrackingEvent event = TrackingEvent.FACEBOOK_SIGN_SUCCESS;
            android.content.Context context = fragment.getContext();
            GaEventTracker.track(context, event);
        } else if (LoginProvider.GOOGLE.equals(provider)) {
            TrackingEvent event = TrackingEvent.GOOGLE_SIGN_SUCCESS;
            android.content.Context context = fragment.getContext();
            GaEventTracker.track(context, event);
        }
        LoginSuccessTracker.track(fragment.getContext(), provider);
        fragment.callback.onLoggedIn(account, false);
    }
}
