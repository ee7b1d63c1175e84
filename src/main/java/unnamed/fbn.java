package unnamed;

import rx.android.MainThreadSubscription;

/**
 * MainThreadSubscription with the unsubscribe hook named a.
 */
public abstract class fbn extends MainThreadSubscription {
    protected abstract void a();

    @Override
    protected final void onUnsubscribe() {
        a();
    }
}
