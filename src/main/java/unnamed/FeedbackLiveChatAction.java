/*
 * An Action0 that, when called, hands the feedback fragment and its activity to
 * ActivityNavigator.show.
 */
package unnamed;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

public final class FeedbackLiveChatAction implements Action0 {
  private final AppFeedbackFragment fragment;

  @Override
  public final void call() {
    ActivityNavigator.show(fragment, fragment.getActivity());
  }

  public FeedbackLiveChatAction(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
