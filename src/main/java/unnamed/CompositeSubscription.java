package unnamed;

import rx.Subscription;

/**
 * A group of subscriptions that a screen fills again after each unsubscribe: unsubscribe ends and
 * drops those held, so later adds are kept (RxJava's own group ends each later add at once).
 */
public final class CompositeSubscription {
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public final void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public final void unsubscribe() {
        subscriptions.clear();
    }
}
