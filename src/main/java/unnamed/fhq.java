package unnamed;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * A subscription that runs the given action when unsubscribed.
 */
public final class fhq {
    public static Subscription a(Action0 action) {
        return Subscriptions.create(action);
    }

    private fhq() {
    }
}
