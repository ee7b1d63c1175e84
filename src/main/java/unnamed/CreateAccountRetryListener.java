/*
 * Dialog button handler that sets isSignUpRequested to true and then calls submitAccount, so the
 * flag is already set when submission runs.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountRetryListener implements android.content.DialogInterface.OnClickListener {
    private final CreateUserAccountFragment fragment;

    CreateAccountRetryListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        CreateUserAccountFragment fragment = this.fragment;
        fragment.isSignUpRequested = true;
        fragment.submitAccount();
    }
}
