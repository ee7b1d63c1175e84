/*
 * Counterpart to DisableResendAction: it passes false to setMenuItemRequested for the fragment's
 * activity and re-enables the resend button, so the button accepts clicks again.
 */
package unnamed;

import com.raldador.screen.reset_password.CheckEmailFragment;

public final class EnableResendAction implements Action2 {
    private final CheckEmailFragment fragment;

    @Override
    public final void call() {
        CheckEmailFragment checkEmailFragment = this.fragment;
        OptionsMenuFragment.setMenuItemRequested(checkEmailFragment.getActivity(), false, checkEmailFragment);
        checkEmailFragment.resendButton.setEnabled(true);
    }

    public EnableResendAction(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }
}
