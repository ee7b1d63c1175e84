/*
 * Dialog button handler that signs out of the social provider recorded as the fragment's user
 * type: Facebook via LoginManager, or Google via GoogleAuthManager. It then tells the listener the
 * account is ready. Any other type goes straight to onAccountReady.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

public final class CreateAccountSocialLogoutListener implements android.content.DialogInterface.OnClickListener {
    private final CreateUserAccountFragment fragment;

    public CreateAccountSocialLogoutListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        CreateUserAccountFragment fragment = this.fragment;
        if (AuthType.FACEBOOK.equals(fragment.userType)) {
            com.facebook.login.LoginManager.getInstance().logOut();
        } else if (AuthType.GOOGLE.equals(fragment.userType)) {
            GoogleAuthManager.getInstance().signOut();
        }
        fragment.listener.onAccountReady();
    }
}
