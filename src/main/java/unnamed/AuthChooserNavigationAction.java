package unnamed;

import com.raldador.screen.authorization.AuthorizationChooserFragment;

/**
 * Shows the progress dialog with the fragment and its host activity.
 */
public final class AuthChooserNavigationAction implements fca {
    private final AuthorizationChooserFragment fragment;

    public AuthChooserNavigationAction(AuthorizationChooserFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
