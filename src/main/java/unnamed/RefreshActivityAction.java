/*
 * Action that calls ActivityNavigator.show with the fragment and its current activity.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

public final class RefreshActivityAction implements Action2 {
  private final ContactDetailsFragment fragment;

  @Override public final void call() {
    ActivityNavigator.show(fragment, fragment.getActivity());
  }

  public RefreshActivityAction(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
