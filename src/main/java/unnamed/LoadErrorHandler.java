/*
 * Shows the error dialog for a failed location load, tagged "LOCATIONS_ERROR_DIALOG".
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

public final class LoadErrorHandler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    Throwable error = (Throwable)data;
    // The positive button reloads through refreshAddresses. The negative button calls the
    // listener's onDetailsSaved.
    FragmentAlertDialog.with(contactDetailsFragment)
        .title(2131297195)
        .message(2131297194)
        .positiveButton(2131297041, new LoadErrorRetryListener(contactDetailsFragment))
        .negativeButton(2131296696, new LoadErrorCancelListener(contactDetailsFragment))
        .error(error)
        .show("LOCATIONS_ERROR_DIALOG", 1);
  }

  public LoadErrorHandler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
