/*
 * Consumer that sets the save button's enabled and clickable state from a validation result.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

public final class SaveButtonEnabler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    // data must be a non-null Boolean; it is unboxed for both setters.
    Boolean pass = (Boolean)data;
    contactDetailsFragment.saveButton.setEnabled(pass);
    contactDetailsFragment.saveButton.setClickable(pass);
  }

  public SaveButtonEnabler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
