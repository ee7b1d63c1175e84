/*
 * Starts the chooser fragment's Facebook login via facebookLogin.login on any dialog button click,
 * ignoring both the dialog and the click id passed in.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserDismissListener implements android.content.DialogInterface.OnClickListener {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserDismissListener(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        fragment.facebookLogin.login();
    }
}
