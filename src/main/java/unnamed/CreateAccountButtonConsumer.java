/*
 * Mirrors each validation result onto the create-account button, setting both enabled and
 * clickable from the same Boolean. The event must be a Boolean, and a null one throws when it is
 * unboxed for these calls.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

public final class CreateAccountButtonConsumer implements Consumer {
    private final CreateUserAccountFragment fragment;

    public CreateAccountButtonConsumer(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        CreateUserAccountFragment fragment = this.fragment;
        java.lang.Boolean isValid = (java.lang.Boolean) viewEvent;
        fragment.createAccountButton.setEnabled(isValid);
        fragment.createAccountButton.setClickable(isValid);
    }
}
