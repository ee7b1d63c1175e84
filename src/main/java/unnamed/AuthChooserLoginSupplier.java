package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

/**
 * Ignores its input and returns the post-login chain for the account; errors show a retry dialog
 * for the provider.
 */
public final class AuthChooserLoginSupplier implements fcg {
    private final AuthorizationChooserFragment fragment;
    private final LoginProvider provider;
    private final UserSession account;

    public AuthChooserLoginSupplier(AuthorizationChooserFragment fragment, LoginProvider provider, UserSession account) {
        this.fragment = fragment;
        this.provider = provider;
        this.account = account;
    }

    @Override
    public final Object a(Object ignored) {
        AuthorizationChooserFragment fragment = this.fragment;
        LoginProvider provider = this.provider;
        UserSession account = this.account;
        fbh loginObs = account.refreshProfile();
        boolean subscribe;
        // The order's item state is read once, when the chain is built, and drives both the
        // chaining and subscribeIfNeeded.
        if (!Order.getCurrent().isItemsEmpty()) {
            subscribe = true;
        } else {
            subscribe = false;
        }
        // With items in the current order, chain the account request after the profile refresh
        fbh logins;
        if (subscribe) {
            logins = loginObs.d(new AuthChooserAccountSupplier(account));
        } else {
            logins = loginObs;
        }
        return logins.b(new AuthChooserLoginConsumer(subscribe, account)).a(fbq.a()).a(new AuthChooserErrorConsumer(fragment, provider));
    }
}
