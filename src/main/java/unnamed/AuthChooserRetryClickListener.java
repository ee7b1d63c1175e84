/*
 * Dialog button handler that restarts login on the chooser fragment with the provider captured
 * when the error dialog was built, so a retry uses the same provider as the failed attempt.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

final class AuthChooserRetryClickListener implements DialogInterface.OnClickListener {
    private final AuthorizationChooserFragment fragment;
    private final AuthType provider;

    AuthChooserRetryClickListener(AuthorizationChooserFragment fragment, AuthType provider) {
        this.fragment = fragment;
        this.provider = provider;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        fragment.startLogin(provider);
    }
}
