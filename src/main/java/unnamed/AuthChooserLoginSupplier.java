/*
 * Builds the sign-in observable for the chooser fragment, ignoring its input. It refreshes the
 * session's profile and adds the account request when the current order has items. It runs the
 * login step on each result, moves delivery to the Android main thread, and shows the retry dialog
 * on error.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class AuthChooserLoginSupplier implements Function {
    private final AuthorizationChooserFragment fragment;
    private final AuthType provider;
    private final UserSession account;

    public AuthChooserLoginSupplier(AuthorizationChooserFragment fragment, AuthType provider, UserSession account) {
        this.fragment = fragment;
        this.provider = provider;
        this.account = account;
    }

    @Override
    public final Object apply(Object ignored) {
        AuthorizationChooserFragment fragment = this.fragment;
        AuthType provider = this.provider;
        UserSession account = this.account;
        Observable loginObs = account.refreshProfile();
        boolean subscribe;
        // The same flag goes to AuthChooserLoginConsumer, so the login step learns whether the
        // order had items when this chain was built, not when it emits.
        if (!Order.getCurrent().isItemsEmpty()) {
            subscribe = true;
        } else {
            subscribe = false;
        }
        // With items in the current order, chain the account request after the profile refresh
        Observable logins;
        if (subscribe) {
            logins = loginObs.flatMap(new AuthChooserAccountSupplier(account));
        } else {
            logins = loginObs;
        }
        // doOnError sits after observeOn, so the error dialog is built on the main thread; the
        // error still reaches the subscriber afterwards.
        return logins.doOnNext(new AuthChooserLoginConsumer(subscribe, account)).observeOn(AndroidSchedulers.mainThread()).doOnError(new AuthChooserErrorConsumer(fragment, provider));
    }
}
