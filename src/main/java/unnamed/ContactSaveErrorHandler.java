/*
 * Handles a failed contact save: validation failures become inline field errors, and any other
 * error opens an alert dialog.
 */
package unnamed;

import android.util.SparseArray;

import com.raldador.screen.ContactDetailsFragment;

public final class ContactSaveErrorHandler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    Throwable error = (Throwable)data;
    // Each entry of the validation errors maps a field key to a message. Key 1 goes to the user
    // name field and key 2 to the mobile field; other keys are ignored.
    if (error instanceof Account2.ValidationException) {
      SparseArray<String> errors = ((Account2.ValidationException)error).values;
      for (int index = 0; index < errors.size(); index++) {
        switch (errors.keyAt(index)) {
          case 1: {
            contactDetailsFragment.userNameInputLayout.setError(errors.valueAt(index));
            break;
          }
          case 2: {
            contactDetailsFragment.mobileInputLayout.setError(errors.valueAt(index));
            break;
          }
        }
      }
    }
    else {
      // The positive button calls saveDetails again through SaveErrorDismissListener. The tag
      // "contact_error_dialog" identifies the dialog.
      FragmentAlertDialog.with(contactDetailsFragment)
          .title(2131297175)
          .message(2131297174)
          .positiveButton(2131297041, new SaveErrorDismissListener(contactDetailsFragment))
          .error(error)
          .show("contact_error_dialog", 1);
    }
  }

  public ContactSaveErrorHandler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
