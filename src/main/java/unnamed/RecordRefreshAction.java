/*
 * Success callback for the account fetch. It stores the current time, which isRefreshFresh
 * compares against a 24-hour lifetime, then marks bits 1 and 16 done.
 */
package unnamed;

final class RecordRefreshAction implements Action1<Account2> {

    RecordRefreshAction(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final void call(Account2 account) {
        final UserSession session = this.session;
        session.lastRefreshMillis = System.currentTimeMillis();
        session.stateFlags.markFlag(1);
        session.stateFlags.markFlag(16);
    }
}
