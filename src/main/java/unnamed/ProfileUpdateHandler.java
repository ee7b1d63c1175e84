/*
 * Consumer that ignores its data and pushes the current session's user profile to
 * UserAttributeTracker using the fragment's context.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

public final class ProfileUpdateHandler implements Consumer {
  private final ContactDetailsFragment fragment;

  @Override public final void accept(Object data) {
    UserAttributeTracker.setUserProfile(fragment.getContext(), UserSession.getCurrent());
  }

  public ProfileUpdateHandler(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
