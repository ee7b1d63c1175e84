/*
 * Maps any input, here the error from a failed PayPal refresh, to an observable emitting one null
 * so the chain continues.
 */
package unnamed;

import rx.Observable;

final class EmptyVoidFunction implements Mapper {
    static final Mapper INSTANCE = new EmptyVoidFunction();

    @Override
    public final Object apply(Object o) {
        return Observable.just((Object) null);
    }

    private EmptyVoidFunction() {
    }
}
