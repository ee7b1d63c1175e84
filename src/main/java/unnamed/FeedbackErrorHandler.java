/*
 * Handles a failed feedback send. A FeedbackFields error carries messages keyed by field, and each
 * one is shown as the error of its matching input layout. Any other error opens a dialog whose
 * positive button resubmits the feedback.
 */
package unnamed;

import android.util.SparseArray;

import com.raldador.screen.help.feedback.AppFeedbackFragment;

public final class FeedbackErrorHandler implements Consumer {
  private final AppFeedbackFragment fragment;

  @Override
  public final void accept(Object value) {
    Throwable error = (Throwable) value;
    if (error instanceof FeedbackRequest.FeedbackFields) {
      SparseArray<String> fields = ((FeedbackRequest.FeedbackFields) error).fields;

      for (int index = 0; index < fields.size(); ++index) {
        int fieldKey = fields.keyAt(index);
        // Keys 1, 7, 2 and 3 go to the name, email, subject and issue description layouts; a key
        // with no branch is skipped and its message is not shown.
        if (fieldKey == 1) {
          fragment.yourNameInputLayout.setError(fields.valueAt(index));
        } else if (fieldKey == 7) {
          fragment.emailInputLayout.setError(fields.valueAt(index));
        } else if (fieldKey == 2) {
          fragment.subjectInputLayout.setError(fields.valueAt(index));
        } else if (fieldKey == 3) {
          fragment.issueDescInputLayout.setError(fields.valueAt(index));
        }
      }
    } else {
      FragmentAlertDialog.from(fragment).title(2131297179).message
          (2131297178)
        .positiveButton(2131297041, new FeedbackRetryClickListener(fragment)).error(error)
        .show("feedback_error_dialog", 1);
    }

  }

  public FeedbackErrorHandler(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
