/*
 * Success consumer for the reset link: it records a tracking event only when resetLinkMode is 0,
 * then gives the listener the first part of pendingRequest.
 */
package unnamed;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ResetLinkSuccessCallback implements Consumer {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        if (forgotPasswordFragment.resetLinkMode == 0) {
            PasswordResetEmailTracker.track(forgotPasswordFragment.getContext());
        }
        // pendingRequest must still be set here; once ClearResetTaskAction has nulled it, reading
        // first would throw a NullPointerException.
        forgotPasswordFragment.listener.onEmailSubmitted(forgotPasswordFragment.pendingRequest.first);
    }

    public ResetLinkSuccessCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
