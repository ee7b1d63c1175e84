/*
 * Action that sets the check-email fragment's resendRequest to null when called, so the fragment
 * no longer refers to that request.
 */
package unnamed;

import com.raldador.screen.reset_password.CheckEmailFragment;

public final class ClearResendTaskAction implements Action2 {
    private final CheckEmailFragment fragment;

    @Override
    public final void call() {
        this.fragment.resendRequest = null;
    }

    public ClearResendTaskAction(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }
}
