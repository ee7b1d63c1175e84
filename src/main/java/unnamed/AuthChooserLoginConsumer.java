/*
 * Side-effect step for each emitted login result: it ignores the value and passes the flag and
 * session fixed at construction to the chooser fragment's static subscribeIfNeeded.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

final class AuthChooserLoginConsumer implements Consumer {
    private final boolean newAccount;
    private final UserSession account;

    AuthChooserLoginConsumer(boolean newAccount, UserSession account) {
        this.newAccount = newAccount;
        this.account = account;
    }

    @Override
    public final void accept(Object result) {
        AuthorizationChooserFragment.subscribeIfNeeded(newAccount, account);
    }
}
