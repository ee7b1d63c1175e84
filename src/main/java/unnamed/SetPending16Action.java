/*
 * Adds only the pending mark for bit 16 and emits the change; done bits stay as they are.
 */
package unnamed;

final class SetPending16Action implements Action2 {
    SetPending16Action(UserSession session) {
        this.session = session;
    }

    final private UserSession session;

    @Override
    public final void call() {
        session.stateFlags.addPending(16);
    }
}
