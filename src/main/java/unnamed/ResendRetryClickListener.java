/*
 * Retries a resend from the error dialog: createResendRequest builds a new request on the
 * check-email fragment and subscribeResend subscribes to it, whichever button triggered the call.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.reset_password.CheckEmailFragment;

final class ResendRetryClickListener implements DialogInterface.OnClickListener {
    private final CheckEmailFragment fragment;

    ResendRetryClickListener(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CheckEmailFragment checkEmailFragment = this.fragment;
        checkEmailFragment.subscribeResend(checkEmailFragment.createResendRequest());
    }
}
