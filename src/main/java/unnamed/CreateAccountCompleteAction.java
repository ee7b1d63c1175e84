package unnamed;

import android.util.SparseArray;

import com.raldador.screen.authorization.CreateUserAccountFragment;

/**
 * Shows why the account could not be created: the server's field errors on their fields (slots of
 * AccountErrorMapper: 1 name, 2 mobile, 3 password, 4 email, 5 postcode, which has no field and
 * goes to a dialog), anything else in an error dialog.
 */
public final class CreateAccountCompleteAction implements Consumer {
    private final CreateUserAccountFragment fragment;

    public CreateAccountCompleteAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        if (!(error instanceof AccountRequests.ValidationError)) {
            FragmentAlertDialog.of(fragment).useDefaultTexts().forError(error).show();
            return;
        }
        SparseArray<String> errors = ((AccountRequests.ValidationError) error).errors;
        for (int index = 0; index < errors.size(); index++) {
            String message = errors.valueAt(index);
            switch (errors.keyAt(index)) {
                case 1:
                    fragment.userNameInputLayout.setError(message);
                    break;
                case 2:
                    fragment.mobilePhoneInputLayout.setError(message);
                    break;
                case 3:
                    fragment.passwordInputLayout.setError(message);
                    break;
                case 4:
                    fragment.emailInputLayout.setError(message);
                    break;
                default:
                    FragmentAlertDialog.of(fragment).useDefaultTexts().setMessage(message).show();
                    break;
            }
        }
        ErrorViewFinder.create(fragment).hasVisibleError();
    }
}
