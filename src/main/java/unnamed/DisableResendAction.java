/*
 * Action that passes true to setMenuItemRequested for the check-email fragment's activity and then
 * disables the resend button; EnableResendAction undoes both steps in the same order.
 */
package unnamed;

import com.raldador.screen.reset_password.CheckEmailFragment;

public final class DisableResendAction implements Action2 {
    private final CheckEmailFragment fragment;

    @Override
    public final void call() {
        CheckEmailFragment checkEmailFragment = this.fragment;
        OptionsMenuFragment.setMenuItemRequested(checkEmailFragment.getActivity(), true, checkEmailFragment);
        checkEmailFragment.resendButton.setEnabled(false);
    }

    public DisableResendAction(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }
}
