package unnamed;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

/**
 * On a successful send, shows a confirmation toast and then calls viewSubscriptions on the
 * fragment.
 */
public final class FeedbackSentHandler implements Consumer {
  private final AppFeedbackFragment fragment;

  @Override
  public final void accept(Object value) {
    ToastHelper.show(fragment.getContext(), fragment.getString(2131296752), 0);
    fragment.viewSubscriptions();
  }

  public FeedbackSentHandler(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
