/*
 * Observable source that emits whether the adapter has a selected position: the current state
 * right after subscribing, then each change through SelectionStateListener. Subscribing off the
 * main thread throws IllegalStateException before any listener is set. Unsubscribing clears the
 * adapter's listener on the main thread through MainThreadSubscription.
 */
package unnamed;

import android.os.Looper;

import com.raldador.common_ui.adapter.choice.SelectionRecycleViewAdapter;
import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class SelectionBinder implements Observable.OnSubscribe {
    final SelectionRecycleViewAdapter adapter;

    public SelectionBinder(SelectionRecycleViewAdapter adapter) {
        this.adapter = adapter;
    }

    public final void call(Object x0) {
        Subscriber subscriber = (Subscriber) x0;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }

        SelectionStateListener listener = new SelectionStateListener(subscriber);
        adapter.setOnSelectionListener(listener);

        subscriber.add(new MainThreadSubscription() {

            @Override
            protected final void onUnsubscribe() {
                adapter.setOnSelectionListener(null);
            }
        });

        // The first value is emitted after the listener is registered, so no change can fall
        // between the two.
        subscriber.onNext(Boolean.valueOf(adapter.hasSelectedPosition()));
    }
}
