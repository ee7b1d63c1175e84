package unnamed;

import com.raldador.screen.authorization.SignInFragment;

/**
 * The credentials were accepted: shows the progress dialog while the account data loads; the
 * chain hides it when it ends.
 */
public final class SignInStartAction implements Consumer {
    private final SignInFragment fragment;

    public SignInStartAction(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object ignored) {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
