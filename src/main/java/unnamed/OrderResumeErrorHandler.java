/*
 * On any load error, removes the stored order hash id, so later resumes do not try that order
 * again.
 */
package unnamed;

import android.app.Activity;

final class OrderResumeErrorHandler implements Consumer {
  private final Activity activity;

  @Override public final void accept(Object throwable) {
    OrderResumeCallbacks.clearOrderHashIdStatic(activity);
  }

  OrderResumeErrorHandler(Activity activity) {
    this.activity = activity;
  }
}
