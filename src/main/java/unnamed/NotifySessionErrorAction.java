package unnamed;

/**
 * Side effect only: doOnError does not swallow the error. It posts AuthTypeEvent with the current
 * provider when an SessionException carries a provider hint.
 */
final class NotifySessionErrorAction implements Action1<Throwable> {

    private final UserSession session;

    NotifySessionErrorAction(UserSession session) {
        this.session = session;
    }

    @Override
    public final void call(Throwable throwable) {
        final UserSession session = this.session;
        if (throwable instanceof SessionException) {
            SessionException authError = (SessionException)throwable;
            if (authError.providerHint != null) {
                MainThreadBus.getInstance().post(
                        new AuthTypeEvent(session.authMethod.getProvider()));
            }
        }
    }
}
