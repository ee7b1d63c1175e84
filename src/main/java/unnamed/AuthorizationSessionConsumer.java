/*
 * Ignores each event and clears the pending flag on the order captured at construction, through
 * AuthorizationActivity's static helper.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationActivity;

public final class AuthorizationSessionConsumer implements Consumer {
    private final Order session;

    public AuthorizationSessionConsumer(Order session) {
        this.session = session;
    }

    @Override
    public final void accept(Object viewEvent) {
        AuthorizationActivity.clearPendingFlag(session);
    }
}
