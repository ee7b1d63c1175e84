/*
 * Ignores its input and returns whatever signIn on the held session returns, so a chain can move
 * from a previous step into sign-in.
 */
package unnamed;

public final class SessionFactoryMapper implements Func1<Object, Object> {
    private final UserSession session;

    public SessionFactoryMapper(UserSession session) {
        this.session = session;
    }

    @Override
    public final Object call(Object resp) {
        return session.signIn();
    }
}
