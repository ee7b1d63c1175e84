package unnamed;

import rx.Observable;

/**
 * Contract for a payment presenter with validity, readiness and completion streams, retry and
 * reset, and a dismissal callback.
 */
public interface PaymentPresenterContract {

    Observable<Boolean> isValid();

    Observable<Boolean> isReady();

    Observable<Void> observeCompletion();

    void retry();

    void reset();

    interface DismissListener {

        void onDismissed();
    }
}
