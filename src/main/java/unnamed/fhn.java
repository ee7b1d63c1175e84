package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A group of subscriptions: a(s) adds one, a() unsubscribes and drops those held, so the group
 * can be used again.
 */
public final class fhn implements Subscription {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void a(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public final void a() {
        subscriptions.clear();
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
