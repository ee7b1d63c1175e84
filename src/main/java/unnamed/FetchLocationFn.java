/*
 * Chain step that ignores its input and returns the session's location fetch. flatMap therefore
 * replaces the upstream value with the location result.
 */
package unnamed;

import rx.Observable;

final class FetchLocationFn implements Func1<Object, Observable<ContactLookup>> {

    FetchLocationFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final Observable<ContactLookup> call(Object o) {
        return session.fetchLocation();
    }
}
