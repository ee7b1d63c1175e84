/*
 * Dialog button handler that resubmits the account form through submitAccount. Unlike
 * CreateAccountRetryListener, it leaves isSignUpRequested as it is; the dialog and click id are
 * ignored.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountCancelListener implements android.content.DialogInterface.OnClickListener {
    private final CreateUserAccountFragment fragment;

    CreateAccountCancelListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        fragment.submitAccount();
    }
}
