/*
 * Zip combiner that discards the zipped items and emits its session. It is the last step of
 * refreshAccount's order-and-payment stage.
 */
package unnamed;

final class SessionResultCollectorB implements ZipFunction<UserSession> {
    SessionResultCollectorB(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final UserSession call(Object[] objects) {
        return session;
    }
}
