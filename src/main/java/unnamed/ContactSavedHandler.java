package unnamed;

import com.raldador.screen.ContactDetailsFragment;

final class ContactSavedHandler implements Consumer {
  private final Contact updated;
  private final Contact original;

  @Override public final void accept(Object data) {
    // The emitted value is ignored; passes the saved copy and the unchanged original.
    ContactDetailsFragment.onContactSaved(updated, original);
  }

  ContactSavedHandler(Contact updated, Contact original) {
    this.updated = updated;
    this.original = original;
  }
}
