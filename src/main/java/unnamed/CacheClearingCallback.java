/*
 * A shared, stateless Consumer that ignores the object it receives and calls
 * AuthorizationCache.onClientTokenCleared().
 */
package unnamed;

final class CacheClearingCallback implements Consumer {
    private CacheClearingCallback() {}

    @Override
    public final void accept(Object receivedObject) {
        AuthorizationCache.onClientTokenCleared();
    }

    static final Consumer instance = new CacheClearingCallback();
}
