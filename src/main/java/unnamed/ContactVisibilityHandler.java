package unnamed;

import com.raldador.screen.ContactDetailsFragment;

final class ContactVisibilityHandler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    // data must be a non-null Boolean. The dialog is shown only on false; true does nothing.
    if (!((Boolean)data)) {
      FragmentAlertDialog.from(contactDetailsFragment).show();
    }
  }

  ContactVisibilityHandler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
