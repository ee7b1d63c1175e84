/*
 * Turns a resend error into an alert dialog carrying the Throwable, whose positive button builds
 * and subscribes a new resend request through ResendRetryClickListener; ResetLinkErrorCallback
 * uses the same title and message resources.
 */
package unnamed;

import com.raldador.screen.reset_password.CheckEmailFragment;

public final class ResendErrorCallback implements Consumer {
    private final CheckEmailFragment fragment;

    @Override
    public final void accept(Object obj) {
        CheckEmailFragment checkEmailFragment = this.fragment;
        FragmentAlertDialog.forFragment(checkEmailFragment).setTitle(2131297181).setMessage(2131297180).setError((Throwable) obj).setPositiveButton(2131297041, new ResendRetryClickListener(checkEmailFragment)).show();
    }

    public ResendErrorCallback(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }
}
