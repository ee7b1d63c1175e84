/*
 * Bridges the adapter's selection callbacks to one subscriber, boxing each hasSelection flag into
 * a Boolean item.
 */
package unnamed;

import rx.Subscriber;

/**
 * Forwards each selection change, unless the subscriber has already unsubscribed.
 */
final class SelectionStateListener implements SelectionListener {

    private final Subscriber subscriber;

    SelectionStateListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public final void onSelectionChanged(boolean hasSelection) {
        Subscriber subscriber = this.subscriber;
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(Boolean.valueOf(hasSelection));
        }
    }
}
