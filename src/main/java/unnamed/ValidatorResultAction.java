package unnamed;

import com.raldador.screen.authorization.SignInFragment;

/**
 * The sign-in button is enabled only while both fields pass validation.
 */
public final class ValidatorResultAction implements Consumer {
    private final SignInFragment fragment;

    public ValidatorResultAction(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        boolean valid = (Boolean) result;
        // The result can arrive after onDestroyView has unbound the button.
        if (fragment.signInButton != null) {
            fragment.signInButton.setEnabled(valid);
        }
    }
}
