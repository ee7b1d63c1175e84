/*
 * Consumer that, whatever value the save emits, passes the updated and original locations to
 * ContactDetailsFragment.saveAddress.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

final class ContactSavedHandler implements Consumer {
  private final Location2 updated;
  private final Location2 original;

  @Override public final void accept(Object data) {
    ContactDetailsFragment.saveAddress(updated, original);
  }

  ContactSavedHandler(Location2 updated, Location2 original) {
    this.updated = updated;
    this.original = original;
  }
}
