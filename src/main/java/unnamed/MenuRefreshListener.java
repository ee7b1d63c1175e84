/*
 * Refreshes the checkout button whenever the keyboard opens or closes; the open state itself is
 * not read.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuRefreshListener implements KeyboardVisibilityFragment.KeyboardVisibilityListener {
    private final MenuFragment fragment;

    public MenuRefreshListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean keyboardOpen) {
        fragment.updateCheckoutButton();
    }
}
