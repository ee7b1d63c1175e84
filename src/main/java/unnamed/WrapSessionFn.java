/*
 * Chain step that drops the location result and emits the session itself once, so refreshProfile
 * ends with the session.
 */
package unnamed;

import rx.Observable;

final class WrapSessionFn implements Func1<ContactLookup, Observable<UserSession>> {

    WrapSessionFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final Observable<UserSession> call(ContactLookup locationList) {
        return Observable.just(session);
    }
}
