package unnamed;

/**
 * Drops the location result and emits the session itself.
 */
final class WrapSessionFn implements Func1<LocationList, Observable2<UserSession>> {

    WrapSessionFn(UserSession session) {
        this.session = session;
    }

    private final UserSession session;

    @Override
    public final Observable2<UserSession> call(LocationList locationList) {
        return Observable2.just(session);
    }
}
