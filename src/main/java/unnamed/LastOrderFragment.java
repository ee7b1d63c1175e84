/*
 * Retained headless fragment that loads the user's last order and hands it to the host activity,
 * which must implement LastOrderListener. reload fetches at once when the fragment is resumed, or
 * sets pendingLoad for onResume. The fetch is a cached observable on the io scheduler, subscribed
 * on the main thread between onResume and onPause. The start, end, success and error steps live in
 * the LastOrder* helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raldador.screen.order.OrderFragment;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;

/**
 * Fragment that loads the user's last order.
 */
public final class LastOrderFragment extends Fragment {

    private static final String LOAD_ORDER_TAG = "LastOrderLoader";

    public static LastOrderFragment getOrAdd(FragmentActivity activity) {
        // reuse the loader if it has already been added
        LastOrderFragment task = (LastOrderFragment) activity.getSupportFragmentManager().findFragmentByTag(LOAD_ORDER_TAG);

        if (task == null) {
            task = new LastOrderFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(task, LOAD_ORDER_TAG)
                    .commit();
        }

        return task;
    }

    /**
     * Cached, so resubscribing after a pause replays the result instead of loading again. It is
     * nulled when the load terminates.
     */
    Observable<Order> orderObservable;
    private Subscription subscription;
    LastOrderListener listener;
    private boolean pendingLoad;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host doesn't implement LastOrderListener. The listener
        // is refreshed on each attach because the instance is retained.
        listener = (LastOrderListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance and its observable across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingLoad) {
            // The fetch must come before the subscribe below, which reads orderObservable.
            fetchLastOrder();
            pendingLoad = false;
        }

        if (orderObservable != null) {
            subscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void reload() {
        if (isResumed()) {
            fetchLastOrder();
            subscribe();
        } else {
            pendingLoad = true;
        }
    }

    private void fetchLastOrder() {
        orderObservable = OrderFragment.loadOrderWithSettings(getContext())
                .subscribeOn(Schedulers.io())
                .cache();
    }

    private void subscribe() {
        subscription = orderObservable
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new LastOrderStartAction(this))
                .doOnTerminate(new LastOrderEndAction(this))
                .subscribe(
                        new LastOrderSuccessHandler(this),
                        new LastOrderErrorHandler(this));
    }

    public interface LastOrderListener {
        void onLastOrderLoaded(Order order);
    }
}
