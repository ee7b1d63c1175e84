/*
 * Resumes an order whose hash id was left in the orders preference file. On each resume of a
 * FragmentActivity, it reads the stored id and, unless the last pause came from a configuration
 * change, loads the order on a new thread and handles the result on the main thread. The
 * subscription is cancelled on pause. Both the success and error handlers clear the stored id, so
 * the load is tried again on each resume until one of them runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class OrderResumeCallbacks extends ActivityLifecycleAdapter {

  static final void clearOrderHashIdStatic(Activity activity) {
    clearOrderHashId(activity);
  }

  static void clearOrderHashId(Activity activity) {
    PreferenceFile.ORDERS_STORAGE.getPrefsEditor(activity).remove("PROCESSING_ORDER_HASH_ID").apply();
  }

  static void saveOrderHashId(Activity activity, String hashId) {
    String.format("saveOrderHashId: %s", hashId);
    PreferenceFile.ORDERS_STORAGE.getPrefsEditor(activity).putString("PROCESSING_ORDER_HASH_ID", hashId).apply();
  }

  public static Application.ActivityLifecycleCallbacks create() {
    return new OrderResumeCallbacks();
  }

  private Subscription orderSubscription;
  /**
   * Set at the previous pause, so the resume that follows a configuration change skips the load.
   */
  private boolean changingConfigurations;

  @Override public final void onActivityResumed(Activity activity) {
    String hashId = PreferenceFile.ORDERS_STORAGE.getPrefs(activity).getString("PROCESSING_ORDER_HASH_ID", null);
    if (!(activity instanceof FragmentActivity) || hashId == null || changingConfigurations) {
      return;
    }
    String.format("Resumed processing aborted order: %s", hashId);

    UserSession session = UserSession.getCurrent();
    Observable request;
    // Auth type 4 loads by the stored hash id, and type 3 loads the guest order by customer id,
    // ignoring the hash; any other type fails at once, reaches the error handler and clears the
    // id.
    if (4 == session.getAuthType()) {
      request = Order.loadOrder(hashId);
    } else if (3 == session.getAuthType()) {
      request = Order.loadGuestOrder(session.customerId);
    } else {
      request = Observable.error(new Error("Forbidden"));
    }

    // ActivityNavigator.hide runs when the subscription ends, whether onActivityPaused
    // unsubscribes or the request finishes.
    orderSubscription = request.doOnSubscribe(new OrderResumeAction(this, activity))
        .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OrderResumeSuccessHandler(this, activity), new OrderResumeErrorHandler(activity));
  }

  @Override public final void onActivityPaused(Activity activity) {
    changingConfigurations = activity.isChangingConfigurations();
    // Only the subscription from the latest resume is held; it is not cleared after unsubscribing,
    // and unsubscribing an ended subscription again has no effect.
    if (orderSubscription != null) {
      orderSubscription.unsubscribe();
    }
  }
}
