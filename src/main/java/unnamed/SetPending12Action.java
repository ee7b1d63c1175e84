/*
 * Adds the pending marks for bits 8 and 4 together (12 = 8 | 4) and emits the change; done bits
 * stay as they are.
 */
package unnamed;

final class SetPending12Action implements Action2 {

    SetPending12Action(UserSession session) {
        this.session = session;
        this.flag = 12;
    }

    private final UserSession session;
    private final int flag;

    @Override
    public final void call() {
        session.stateFlags.addPending(flag);
    }
}
