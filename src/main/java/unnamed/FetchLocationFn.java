package unnamed;

/**
 * Drops the account result and fetches locations next.
 */
final class FetchLocationFn implements Func1<Object, Observable2<LocationList>> {

    FetchLocationFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final Observable2<LocationList> call(Object o) {
        return session.fetchLocation();
    }
}
