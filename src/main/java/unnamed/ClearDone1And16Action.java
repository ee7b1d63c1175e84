/*
 * Error callback that clears bits 1 and 16 in the session's StateFlags. Each clear also drops that
 * bit's pending mark and emits an update.
 */
package unnamed;

final class ClearDone1And16Action implements Action1<Throwable> {
    ClearDone1And16Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(Throwable throwable) {
        session.stateFlags.clearFlag(1);
        session.stateFlags.clearFlag(16);
    }
}
