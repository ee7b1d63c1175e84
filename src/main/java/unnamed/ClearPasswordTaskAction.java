/*
 * Action that, when called, drops the reset-password fragment's reference to its pending update by
 * setting pendingUpdate to null.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class ClearPasswordTaskAction implements Action2 {
    private final ResetPasswordFragment fragment;

    @Override
    public final void call() {
        this.fragment.pendingUpdate = null;
    }

    public ClearPasswordTaskAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
