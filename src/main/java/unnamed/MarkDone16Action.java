/*
 * Success callback that sets bit 16 in the session's StateFlags and clears its pending mark; the
 * account value is ignored.
 */
package unnamed;

final class MarkDone16Action implements Action1<Account2> {
    MarkDone16Action(UserSession session) {
        this.session = session;
    }
    final UserSession session;

    @Override
    public final void call(Account2 account2) {
        session.stateFlags.markFlag(16);
    }
}
