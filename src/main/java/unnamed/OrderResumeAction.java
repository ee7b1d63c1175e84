/*
 * An Rx action, run when the order request is subscribed, that calls ActivityNavigator.show with
 * the callbacks; the cast needs a FragmentActivity, which the resume callback checks before
 * subscribing.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import rx.functions.Action0;

final class OrderResumeAction implements Action0 {
  private final OrderResumeCallbacks callbacks;
  private final Activity activity;

  @Override public final void call() {
    ActivityNavigator.show(callbacks, (FragmentActivity) activity);
  }

  OrderResumeAction(OrderResumeCallbacks callbacks, Activity activity) {
    this.callbacks = callbacks;
    this.activity = activity;
  }
}
