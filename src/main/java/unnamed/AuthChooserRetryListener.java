/*
 * Dialog button handler that starts the chooser fragment's Google sign-in through
 * googleLogin.signIn, whichever dialog or button fired it; neither argument is read.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserRetryListener implements android.content.DialogInterface.OnClickListener {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserRetryListener(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        fragment.googleLogin.signIn();
    }
}
