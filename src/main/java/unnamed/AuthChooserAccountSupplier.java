/*
 * Maps each item it receives, which it ignores, to the login observable that the chooser fragment
 * builds for the session given at construction.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

final class AuthChooserAccountSupplier implements Function {
    private final UserSession account;

    AuthChooserAccountSupplier(UserSession account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object ignored) {
        return AuthorizationChooserFragment.getLoginObservable(account);
    }
}
