/*
 * Starts Google sign-in on the chooser fragment via googleLogin.signIn for any dialog button
 * click, ignoring both the dialog and the click id passed in.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

public final class AuthChooserSkipListener implements android.content.DialogInterface.OnClickListener {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserSkipListener(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        fragment.googleLogin.signIn();
    }
}
