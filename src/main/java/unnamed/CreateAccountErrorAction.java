package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

/**
 * Records that the account request failed (the field errors are shown later, on the main thread,
 * by CreateAccountCompleteAction).
 */
public final class CreateAccountErrorAction implements Action2 {
    private final CreateUserAccountFragment fragment;

    public CreateAccountErrorAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        GaEventTracker.logEvent(fragment.getContext(), ErrorEvent.SIGN_IN);
    }
}
