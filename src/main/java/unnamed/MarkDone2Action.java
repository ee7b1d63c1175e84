/*
 * Success callback that sets bit 2 in the session's StateFlags and clears its pending mark; the
 * location value is ignored.
 */
package unnamed;

final class MarkDone2Action implements Action1<ContactLookup> {
    MarkDone2Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(ContactLookup locationList) {
        session.stateFlags.markFlag(2);
    }
}
