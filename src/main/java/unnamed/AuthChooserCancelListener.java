/*
 * Dialog button handler that starts the fragment's Facebook login through its facebookLogin
 * object, whichever dialog or button fired it; neither argument is read.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserCancelListener implements android.content.DialogInterface.OnClickListener {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserCancelListener(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        fragment.facebookLogin.login();
    }
}
