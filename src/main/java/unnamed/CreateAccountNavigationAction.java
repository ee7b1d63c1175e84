/*
 * Action that shows ActivityNavigator for the create-account fragment and its host activity;
 * CreateAccountSignInListener runs it when its login chain is subscribed.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;
import rx.functions.Action0;

final class CreateAccountNavigationAction implements Action0 {
    private final CreateUserAccountFragment fragment;

    CreateAccountNavigationAction(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
