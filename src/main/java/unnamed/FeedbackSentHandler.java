package unnamed;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

/**
 * On a successful send, shows a confirmation toast and then leaves the feedback screen.
 */
public final class FeedbackSentHandler implements Consumer {
  private final AppFeedbackFragment fragment;

  @Override
  public final void accept(Object value) {
    ToastHelper.show(fragment.getContext(), fragment.getString(2131296752), 0);
    fragment.close();
  }

  public FeedbackSentHandler(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
