/*
 * Click handler for the update-password button: it subscribes UpdateValidationCallback to the
 * fragment's validators and stores the subscription in subscriptions, one new entry per click.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class UpdatePasswordClickListener implements View.OnClickListener {
    private final ResetPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        resetPasswordFragment.subscriptions.add(resetPasswordFragment.validators.subscribe(new UpdateValidationCallback(resetPasswordFragment)));
    }

    public UpdatePasswordClickListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
