/*
 * Action that sets the reset-password fragment's hashValidation to null when called; pendingUpdate
 * is cleared by ClearPasswordTaskAction instead.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ClearUpdateTaskAction implements Action2 {
    private final ResetPasswordFragment fragment;

    @Override
    public final void call() {
        this.fragment.hashValidation = null;
    }

    public ClearUpdateTaskAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
