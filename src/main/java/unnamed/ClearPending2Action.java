/*
 * Removes only the pending mark for bit 2 and emits the change; done bits stay as they are.
 */
package unnamed;

final class ClearPending2Action implements Action2 {

    ClearPending2Action(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final void call() {
        session.stateFlags.removePending(2);
    }
}
