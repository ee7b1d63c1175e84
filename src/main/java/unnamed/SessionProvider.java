package unnamed;

import rx.Observable;

/**
 * Gives a request the credentials it sends (the Auth-Token and Guest-code headers) and a way to
 * sign in again when they have run out.
 */
public interface SessionProvider {
    AuthToken getToken();

    /**
     * The guest's membership code.
     */
    String getSessionKey();

    Observable<Void> reauthorize();
}
