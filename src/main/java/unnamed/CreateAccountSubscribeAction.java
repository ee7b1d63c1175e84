package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

/**
 * Shows the progress dialog while the account is created; the chain hides it when it ends.
 */
public final class CreateAccountSubscribeAction implements Action2 {
    private final CreateUserAccountFragment fragment;

    public CreateAccountSubscribeAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
