/*
 * Shows an error dialog from the chooser fragment for a failed login. It uses fixed title and
 * message resources, attaches the failure via setError, and adds one positive button that restarts
 * login with the same provider. Each event must be a Throwable, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

final class AuthChooserErrorConsumer implements Consumer {
    private final AuthorizationChooserFragment fragment;
    private final AuthType provider;

    AuthChooserErrorConsumer(AuthorizationChooserFragment fragment, AuthType provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        AuthorizationChooserFragment fragment = this.fragment;
        AuthType provider = this.provider;
        java.lang.Throwable t = (java.lang.Throwable) viewEvent;
        FragmentAlertDialog.with(fragment).setTitle(2131296821).setMessage(2131296822).setPositiveButton(2131297041, new AuthChooserRetryClickListener(fragment, provider)).setError(t).show();
    }
}
