/*
 * Adds the pending marks for bits 16, 2 and 1 together (19 = 16 | 2 | 1) and emits the change;
 * done bits stay.
 */
package unnamed;

final class SetPending19Action implements Action2 {

    SetPending19Action(UserSession session) {
        this.session = session;
        this.flag = 19;
    }

    private final UserSession session;
    private final int flag;

    @Override
    public final void call() {
        session.stateFlags.addPending(flag);
    }
}
