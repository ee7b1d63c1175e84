/*
 * Discards its input and returns the held UserSession, so a chain ends on the session object after
 * a preceding step.
 */
package unnamed;

public final class SessionMapper2 implements Func1<Object, UserSession> {
    private final UserSession session;

    public SessionMapper2(UserSession session) {
        this.session = session;
    }

    @Override
    public final UserSession call(Object input) {
        return session;
    }
}
