/*
 * Error callback that clears bit 4 in the session's StateFlags, dropping both its done and pending
 * state.
 */
package unnamed;

final class ClearDone4Action implements Action1<Throwable> {
    ClearDone4Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call(Throwable throwable) {
        session.stateFlags.clearFlag(4);
    }
}
