/*
 * Ends the authorization screen in response to any event. It sets result code 10 with an
 * "ACCOUNT_CREATED" extra holding the flag given at construction. When the activity is the task
 * root, it first opens the home screen link so the user is not dropped out of the app, then
 * finishes the activity.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationActivity;

public final class AccountCreatedResultConsumer implements Consumer {
    private final AuthorizationActivity activity;
    private final boolean accountCreated;

    public AccountCreatedResultConsumer(AuthorizationActivity activity, boolean accountCreated) {
        this.activity = activity;
        this.accountCreated = accountCreated;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        AuthorizationActivity activity = AccountCreatedResultConsumer.this.activity;
        boolean accountCreated = AccountCreatedResultConsumer.this.accountCreated;
        android.content.Intent result = new android.content.Intent();
        result.putExtra("ACCOUNT_CREATED", accountCreated);
        activity.setResult(10, result);
        // Nothing to go back to, so open the home screen
        if (activity.isTaskRoot()) {
            AppLinks.startViewIntentWithOptions(activity, AppLinks.screenUri("home"), null, null);
        }
        activity.finish();
    }
}
