/*
 * Handles password-change errors: field errors go to the matching inputs, and any other value
 * opens an alert dialog whose positive button retries the update through
 * PasswordErrorDismissListener.
 */
package unnamed;

import android.util.SparseArray;

import com.raldador.screen.reset_password.ResetPasswordFragment;

public final class PasswordErrorCallback implements Consumer {
    private final ResetPasswordFragment fragment;

    @Override
    public final void accept(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        if (obj instanceof PasswordChangeRequest.FieldErrors) {
            SparseArray errors = ((PasswordChangeRequest.FieldErrors) obj).fieldErrors;
            // Each key is a field code: 0 reports an invalid hash, 1 sets the password field's
            // error and 2 sets the confirmation field's error; other keys are skipped. For
            // example, keys 1 and 2 set both errors without calling the listener.
            for (int index = 0; index < errors.size(); index++) {
                int field = errors.keyAt(index);
                if (field == 0) {
                    resetPasswordFragment.listener.onHashInvalid();
                } else if (field == 1) {
                    resetPasswordFragment.passwordInputLayout.setError((String) errors.valueAt(index));
                } else if (field == 2) {
                    resetPasswordFragment.confirmPasswordInputLayout.setError((String) errors.valueAt(index));
                }
            }
        } else {
            // Any value that is not FieldErrors is taken to be a Throwable and attached to the
            // dialog.
            FragmentAlertDialog.forFragment(resetPasswordFragment).setTitle(2131297171).setMessage(2131297170).setPositiveButton(2131297041, new PasswordErrorDismissListener(resetPasswordFragment)).setError((Throwable) obj).show();
        }
    }

    public PasswordErrorCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
