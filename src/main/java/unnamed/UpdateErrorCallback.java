/*
 * Shows an alert dialog for a failed update, carrying the error as a Throwable; its positive
 * button retries through PasswordRetryClickListener.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class UpdateErrorCallback implements Consumer {
    /**
     * Kept so the retry can rebuild the request from the same session through fetchAfterUpdate.
     */
    private final UserSession data;
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        UserSession session = this.data;
        FragmentAlertDialog.forFragment(resetPasswordFragment).setTitle(2131296821).setMessage(2131296822).setPositiveButton(2131297041, new PasswordRetryClickListener(resetPasswordFragment, session)).setError((Throwable) obj).show();
    }

    public UpdateErrorCallback(ResetPasswordFragment fragment, UserSession data) {
        this.fragment = fragment;
        this.data = data;
    }
}
