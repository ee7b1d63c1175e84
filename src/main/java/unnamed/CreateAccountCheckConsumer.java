/*
 * Receives one validation outcome as a Boolean. When it is false, it checks the fragment's views
 * for a visible error; a true result does nothing here. Unboxing throws if the event is null.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

final class CreateAccountCheckConsumer implements Consumer {
    private final CreateUserAccountFragment fragment;

    CreateAccountCheckConsumer(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        CreateUserAccountFragment fragment = this.fragment;
        boolean valid = ((java.lang.Boolean) viewEvent).booleanValue();
        if (!valid) {
            ErrorViewFinder.create(fragment).hasVisibleError();
        }
    }
}
