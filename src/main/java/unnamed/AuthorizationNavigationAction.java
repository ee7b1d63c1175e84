/*
 * When called, asks ActivityNavigator to show, passing the same authorization activity for both
 * arguments where the fragment versions pass a fragment and its activity.
 */
package unnamed;

public final class AuthorizationNavigationAction implements rx.functions.Action0 {
    private final com.raldador.screen.authorization.AuthorizationActivity activity;

    public AuthorizationNavigationAction(com.raldador.screen.authorization.AuthorizationActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void call() {
        ActivityNavigator.show(activity, activity);
    }
}
