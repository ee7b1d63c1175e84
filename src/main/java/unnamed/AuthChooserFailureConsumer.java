/*
 * Decides how a failed sign-in on the chooser fragment is handled, using the provider fixed at
 * construction; each event must be a Throwable.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserFailureConsumer implements Consumer {
    private final AuthorizationChooserFragment fragment;
    private final AuthType provider;

    public AuthChooserFailureConsumer(AuthorizationChooserFragment fragment, AuthType provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        AuthorizationChooserFragment fragment = this.fragment;
        AuthType provider = this.provider;
        java.lang.Throwable e = (java.lang.Throwable) viewEvent;
        // A SessionException that carries only credentials sends the user to account creation with
        // those credentials. One whose providerHint equals "no_email_provided" shows the
        // account-exists dialog. Both cases return before the generic dialog.
        if (e instanceof SessionException) {
            SessionException ae = (SessionException) e;
            if (ae.isCredentialsOnly()) {
                fragment.callback.onCreateAccount(provider, ae.credentials);
                return;
            }
            if ("no_email_provided".equals(ae.providerHint)) {
                fragment.showAccountExistsDialog(provider);
                return;
            }
        }
        // Every other failure, including a SessionException matching neither case, gets a generic
        // dialog whose button has no click listener. The dialog is given the failure's cause,
        // which is null when none was set.
        java.lang.Throwable err = e.getCause();
        FragmentAlertDialog.with(fragment).setTitle(2131296821).setMessage(2131296822).setPositiveButton(2131297163, null).setError(err).show();
    }
}
