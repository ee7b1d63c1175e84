/*
 * Applies an incoming Boolean to both the enabled and the clickable state of the send feedback
 * button, so a false value blocks sending from it.
 */
package unnamed;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

public final class SendButtonStateHandler implements Consumer {
  private final AppFeedbackFragment fragment;

  @Override
  public final void accept(Object value) {
    fragment.sendFeedbackButton.setEnabled(((Boolean) value).booleanValue());
    fragment.sendFeedbackButton.setClickable(((Boolean) value).booleanValue());
  }

  public SendButtonStateHandler(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
