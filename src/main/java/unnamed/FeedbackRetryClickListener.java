/*
 * Dialog button handler that resubmits the feedback whatever button index is passed;
 * FeedbackErrorHandler attaches it as the positive button of the send-error dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

final class FeedbackRetryClickListener implements DialogInterface.OnClickListener {
  private final AppFeedbackFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.fragment.submitFeedback();
  }

  FeedbackRetryClickListener(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
