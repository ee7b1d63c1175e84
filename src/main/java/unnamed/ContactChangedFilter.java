/*
 * Function for use as a predicate: it yields true when a Location2's formatted phone differs from
 * the form's formatted mobile, and ContactCheckMapper passes it to exists.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

final class ContactChangedFilter implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    return !ContactDetailsFragment.getFormattedMobile()
        .equals(ContactDetailsFragment.formatPhoneNumber(((Location2)data).phone));
  }

  ContactChangedFilter(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
