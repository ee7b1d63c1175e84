package unnamed;

import rx.android.MainThreadSubscription;

/**
 * A subscription whose onUnsubscribe runs on the main thread.
 */
public abstract class Subscription2 extends MainThreadSubscription {
}
