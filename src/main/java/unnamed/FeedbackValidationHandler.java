/*
 * Receives a Boolean validation result; on false it builds an ErrorViewFinder for the fragment and
 * calls hasVisibleError, and on true it does nothing.
 */
package unnamed;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

final class FeedbackValidationHandler implements Consumer {
  private final AppFeedbackFragment fragment;

  @Override
  public final void accept(Object value) {
    if (!((Boolean) value).booleanValue()) {
      ErrorViewFinder errorViewFinder = ErrorViewFinder.create(fragment);
      errorViewFinder.hasVisibleError();
    }
  }

  FeedbackValidationHandler(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
