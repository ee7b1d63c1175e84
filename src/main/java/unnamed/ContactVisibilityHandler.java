package unnamed;

import com.raldador.screen.ContactDetailsFragment;

final class ContactVisibilityHandler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    // data must be a non-null Boolean. On false the first field error is scrolled into view; true
    // does nothing.
    if (!((Boolean)data)) {
      ErrorViewFinder.create(contactDetailsFragment).hasVisibleError();
    }
  }

  ContactVisibilityHandler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
