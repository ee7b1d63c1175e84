/*
 * Zip combiner that discards the zipped items and emits the session it was built with; refreshAll
 * uses it.
 */
package unnamed;

final class SessionResultCollector implements ZipFunction<UserSession> {
    SessionResultCollector(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final UserSession call(Object[] objects) {
        return session;
    }
}
