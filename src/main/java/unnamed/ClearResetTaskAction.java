/*
 * Action that nulls the forgot-password fragment's pendingRequest; ResetLinkSuccessCallback reads
 * pendingRequest.first, so this must run after that callback.
 */
package unnamed;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ClearResetTaskAction implements Action2 {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void call() {
        this.fragment.pendingRequest = null;
    }

    public ClearResetTaskAction(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
