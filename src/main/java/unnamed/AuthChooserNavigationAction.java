/*
 * Action that, when called, tells ActivityNavigator to show for the chooser fragment and its host
 * activity. getActivity is read at call time and returns null if the fragment is detached.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;
import rx.functions.Action0;

public final class AuthChooserNavigationAction implements Action0 {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserNavigationAction(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
