/*
 * Ignores the error value and completes the request with a null token, so TokenHeaderInterceptor
 * adds no X-D-Token header.
 */
package unnamed;

import rx.Subscriber;

final class ErrorCallback implements ResultCallback2 {

    private final DistilClient owner;
    private final Subscriber emitter;

    ErrorCallback(DistilClient owner, Subscriber emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }
    @Override
    public final void onResult(Object given0) {
        owner.emitRequest(emitter, null);
    }
}
