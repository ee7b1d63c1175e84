/*
 * Handles a loaded order: makes it current and starts placement, then opens the order confirmation
 * screen, or the home screen when the order's target time is more than two hours past. It clears
 * the stored hash id last.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

final class OrderResumeSuccessHandler implements Consumer {
  private final OrderResumeCallbacks callbacks;
  private final Activity activity;

  @Override public final void accept(Object value) {
    Activity activity = this.activity;
    Order order = (Order) value;

    long targetTime = order.target.getMillis();
    Order.setCurrent(order);
    OrderPlacementFragment.placeOrder(activity, false, null);
    long threshold = TimeUnit.HOURS.toMillis(2);
    Uri uri;
    // For example, a target 3 hours ago gives 10,800,000 ms, which is above the 7,200,000 ms
    // threshold, so home opens; a future target gives a negative difference and opens
    // confirmation.
    if ((System.currentTimeMillis() - targetTime) > threshold) {
      uri = AppLinks.screenUri("home");
    } else {
      uri = AppLinks.screenUri("order_confirmation");
    }
    AppLinks.startViewIntentWithOptions(activity, uri, null,
        ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.anim_alpha_up,
            R.anim.anim_alpha_down).toBundle());

    OrderResumeCallbacks.clearOrderHashId(activity);
  }

  OrderResumeSuccessHandler(OrderResumeCallbacks callbacks, Activity activity) {
    this.callbacks = callbacks;
    this.activity = activity;
  }
}
