/*
 * Chain step that drops the fetched account and continues with the session's location fetch, so
 * the stream's value becomes the location lookup.
 */
package unnamed;

import rx.Observable;

final class RefetchLocationFn implements Func1<Account2, Observable<ContactLookup>> {
    @Override
    public final Observable<ContactLookup> call(Account2 account2) {
        return session.fetchLocation();
    }

    RefetchLocationFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;
}
