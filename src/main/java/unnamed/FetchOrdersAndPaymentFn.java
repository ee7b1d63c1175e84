/*
 * Chain step that ignores its input and starts the order history and payment fetches together,
 * emitting the session itself once both have delivered.
 */
package unnamed;

import java.util.Arrays;
import rx.Observable;

final class FetchOrdersAndPaymentFn implements Func1<Object, Observable<UserSession>> {

    FetchOrdersAndPaymentFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final Observable<UserSession> call(Object o) {
        final UserSession session = this.session;
        // zip waits for one item from each fetch before calling the collector; if either fetch
        // fails, the combined stream fails too.
        return Observable
                .zip(
                        Arrays.asList(session.fetchOrderHistory(),
                                session.fetchPayment()),
                        new SessionResultCollectorB(session)
                );
    }
}
