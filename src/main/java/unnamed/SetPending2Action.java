/*
 * Adds only the pending mark for bit 2 and emits the change; done bits stay as they are.
 */
package unnamed;

final class SetPending2Action implements Action2 {
    SetPending2Action(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final void call() {
        session.stateFlags.addPending(2);
    }
}
