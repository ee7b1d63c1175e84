/*
 * Dialog button handler that reads the email field's text at click time and passes it to the
 * listener's onSignIn, so the dialog carries no email of its own. An empty field passes an empty
 * string.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountEmailListener implements android.content.DialogInterface.OnClickListener {
    private final CreateUserAccountFragment fragment;

    CreateAccountEmailListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        CreateUserAccountFragment fragment = this.fragment;
        java.lang.String email = fragment.emailEditText.getText().toString();
        fragment.listener.onSignIn(email);
    }
}
