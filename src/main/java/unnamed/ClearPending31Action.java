/*
 * Removes the pending marks for all five bits together (31 = 16 | 8 | 4 | 2 | 1) and emits the
 * change; done bits stay.
 */
package unnamed;

final class ClearPending31Action implements Action2 {
    ClearPending31Action(UserSession session) {
        this.session = session;
        this.flag = 31;
    }

    private final UserSession session;
    private final int flag;

    @Override
    public final void call() {
        session.stateFlags.removePending(flag);
    }
}
