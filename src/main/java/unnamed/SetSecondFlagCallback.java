/*
 * Consumer that sets hashChecked on the reset-password fragment to true whatever value it
 * receives, exactly as SetFirstFlagCallback does.
 */
package unnamed;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class SetSecondFlagCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        this.fragment.hashChecked = true;
    }

    public SetSecondFlagCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
