/*
 * Handles a successful profile refresh after account creation, ignoring the emitted value. It
 * records registration success on the fragment first, then reports the session to the listener's
 * onLoggedIn with true.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountSuccessConsumer implements Consumer {
    private final CreateUserAccountFragment fragment;
    private final UserSession account;

    CreateAccountSuccessConsumer(CreateUserAccountFragment fragment, UserSession account) {
        this.fragment = fragment;
        this.account = account;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        CreateUserAccountFragment fragment = this.fragment;
        UserSession account = this.account;
        fragment.trackRegistrationSuccess();
        fragment.listener.onLoggedIn(account, true);
    }
}
