package unnamed;

import com.raldador.screen.drawer.DrawerFragment;

/**
 * Queued by the drawer's auth row: signs out a fully signed-in user, otherwise opens sign-in.
 * The row's text follows the same check (DrawerFragment.updateMenuState).
 */
public final class AuthRunnable implements Runnable {
    private final DrawerFragment fragment;

    public AuthRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isResumed()) {
            return;
        }
        if (UserSession.getCurrent().isFullyAuthenticated()) {
            fragment.callbacks.onLogoutSelected();
        } else {
            fragment.callbacks.onSignInSelected();
        }
    }
}
