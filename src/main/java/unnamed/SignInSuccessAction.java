package unnamed;

import com.raldador.screen.authorization.SignInFragment;

/**
 * Records a successful email sign-in.
 */
public final class SignInSuccessAction implements Consumer {
    private final SignInFragment fragment;

    public SignInSuccessAction(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object ignored) {
        LoginSuccessTracker.track(fragment.getContext(), AuthType.NATIVE);
    }
}
