/*
 * Adds only the pending mark for bit 4 and emits the change; done bits stay as they are.
 */
package unnamed;

public final class SetPending4Action implements Action2 {

    public SetPending4Action(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final void call() {
        session.stateFlags.addPending(4);
    }
}
