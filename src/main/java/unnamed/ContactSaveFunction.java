/*
 * Function that saves a copy of the given Location2 with the form's mobile, on the io scheduler,
 * and records the change on each emission of the save.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

import rx.schedulers.Schedulers;

public final class ContactSaveFunction implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    // The copy is saved so the original stays untouched; both are handed to ContactSavedHandler.
    Location2 contact = ((Location2)data).copy();
    // Spaces are stripped, so for example "555 12 34" is saved as "5551234".
    contact.phone = ContactDetailsFragment.getFormattedMobile().replace(" ", "");
    return contact.saveLocation()
        .subscribeOn(Schedulers.io())
        .doOnNext(new ContactSavedHandler(contact, (Location2)data));
  }

  public ContactSaveFunction(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
