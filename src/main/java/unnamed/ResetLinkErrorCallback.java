/*
 * Routes reset-link errors. A PasswordResetApi.EmailError puts its detail text on the email input
 * layout. Any other value is treated as a Throwable and shown in a dialog whose positive button
 * retries through ResetLinkRetryClickListener.
 */
package unnamed;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ResetLinkErrorCallback implements Consumer {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        if (obj instanceof PasswordResetApi.EmailError) {
            forgotPasswordFragment.emailInputLayout.setError(((PasswordResetApi.EmailError) obj).getDetail());
        } else {
            FragmentAlertDialog.forFragment(forgotPasswordFragment).setTitle(2131297181).setMessage(2131297180).setError((Throwable) obj).setPositiveButton(2131297041, new ResetLinkRetryClickListener(forgotPasswordFragment)).show();
        }
    }

    public ResetLinkErrorCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
