/*
 * Function that yields a Boolean: true when the Location2 passed in has a formatted phone unequal
 * to the form's current formatted mobile, false when they match.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

public final class ContactChangedMapper implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    return !ContactDetailsFragment.getFormattedMobile()
        .equals(ContactDetailsFragment.formatPhoneNumber(((Location2)data).phone));
  }

  public ContactChangedMapper(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
