/*
 * Error callback that clears bit 8 in the session's StateFlags, dropping both its done and pending
 * state.
 */
package unnamed;

final class ClearDone8Action implements Action1<Throwable> {
    ClearDone8Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(Throwable throwable) {
        session.stateFlags.clearFlag(8);
    }
}
