/*
 * Click handler for the reset-link button: it subscribes ResetValidationCallback to the fragment's
 * formValidator and keeps the returned subscription in subscriptions, so each click adds one more
 * entry there.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.reset_password.ForgotPasswordFragment;

public final class ResetClickListener implements View.OnClickListener {
    private final ForgotPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        forgotPasswordFragment.subscriptions.add(forgotPasswordFragment.formValidator.subscribe(new ResetValidationCallback(forgotPasswordFragment)));
    }

    public ResetClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
