/*
 * Maps any input, here the error from a failed card refresh, to an observable emitting one null so
 * the chain continues.
 */
package unnamed;

import rx.Observable;

final class EmptyResultFunction implements Mapper {
    static final Mapper INSTANCE = new EmptyResultFunction();

    @Override
    public final Object apply(Object o) {
        return Observable.just((Object) null);
    }

    private EmptyResultFunction() {
    }
}
