package unnamed;

/**
 * Drops the account result and fetches locations next.
 */
final class RefetchLocationFn implements Func1<Account2, Observable2<LocationList>> {
    @Override
    public final Observable2<LocationList> call(Account2 account2) {
        return session.fetchLocation();
    }

    RefetchLocationFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;
}
