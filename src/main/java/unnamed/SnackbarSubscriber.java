/*
 * Wraps a held snackbar as an observable. Subscribing registers a dismissal callback that reports
 * to the subscriber, ties unsubscription to DismissSnackbarAction and shows the snackbar if it is
 * hidden.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public final class SnackbarSubscriber implements Observable.OnSubscribe {

    private final SnackbarHolder holder;

    @Override
    public final void call(Object o) {
        final Subscriber emitter = (Subscriber) o;
        // Notify the emitter when the snackbar is dismissed
        holder.snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public final void onDismissed(Snackbar snackbar, int event) {
                // An action dismissal first emits null. Every dismissal then completes.
                if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    emitter.onNext((Object) null);
                }
                emitter.onCompleted();
            }
        });
        // Unsubscribing dismisses a snackbar still on screen, so it does not stay visible after
        // its subscriber is gone.
        emitter.add(Subscriptions.create(new DismissSnackbarAction(holder)));
        // The isShown check avoids calling show again on a snackbar that is already visible, for
        // example when a second subscriber attaches.
        if (!holder.snackbar.isShown()) {
            holder.snackbar.show();
        }
    }

    public SnackbarSubscriber(SnackbarHolder holder) {
        this.holder = holder;
    }
}
