package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

/**
 * The account exists and is signed in: records the registration (off the main thread).
 */
public final class CreateAccountNextAction implements Consumer {
    private final CreateUserAccountFragment fragment;

    public CreateAccountNextAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object session) {
        fragment.trackRegistrationSuccess();
    }
}
