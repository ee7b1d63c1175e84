/*
 * Removes only the pending mark for bit 8 and emits the change; done bits stay as they are.
 */
package unnamed;

final class ClearPending8Action implements Action2 {
    ClearPending8Action(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final void call() {
        session.stateFlags.removePending(8);
    }

}
