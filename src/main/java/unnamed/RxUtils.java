package unnamed;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * A subscription that runs the given action when unsubscribed, under the names the callers use.
 */
public final class RxUtils {
    public static Subscription create(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription toSubscription(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription wrap(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription createSubscription(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription fromAction(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription subscription(Action0 action) {
        return Subscriptions.create(action);
    }

    public static Subscription a(Action0 action) {
        return Subscriptions.create(action);
    }

    private RxUtils() {
    }
}
