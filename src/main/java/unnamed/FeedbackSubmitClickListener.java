/*
 * On a send tap, subscribes a FeedbackValidationHandler to the fragment's validators and adds the
 * subscription to the fragment's subscriptions, so that set owns it and can end it.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.help.feedback.AppFeedbackFragment;
import rx.Subscription;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
  private final AppFeedbackFragment fragment;

  @Override
  public final void onClick(View view) {
    Subscription subscription = fragment.validators.subscribe(new FeedbackValidationHandler
            (fragment));
    fragment.subscriptions.add(subscription);
  }

  public FeedbackSubmitClickListener(AppFeedbackFragment fragment) {
    this.fragment = fragment;
  }
}
