package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

/**
 * Hands the new session to the host, which makes it the current one, as a created account.
 */
public final class CreateAccountResultAction implements Consumer {
    private final CreateUserAccountFragment fragment;

    public CreateAccountResultAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object session) {
        fragment.listener.onLoggedIn((UserSession) session, true);
    }
}
