/*
 * Success callback that sets bit 4 in the session's StateFlags and clears its pending mark; the
 * order history is ignored.
 */
package unnamed;

final class MarkDone4Action implements Action1<OrderHistory> {
    MarkDone4Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(OrderHistory orderHistory) {
        session.stateFlags.markFlag(4);
    }
}
