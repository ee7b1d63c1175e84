/*
 * Success callback that sets bit 8 in the session's StateFlags and clears its pending mark; the
 * payment value is ignored.
 */
package unnamed;

final class MarkDone8Action implements Action1<PaymentMethods> {
    MarkDone8Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(PaymentMethods paymentMethods) {
        session.stateFlags.markFlag(8);
    }
}
