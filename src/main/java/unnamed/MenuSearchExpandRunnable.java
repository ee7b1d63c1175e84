/*
 * Runnable that expands the fragment's search input, passing true, when it runs.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuSearchExpandRunnable implements Runnable {
    private final MenuFragment fragment;

    public MenuSearchExpandRunnable(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.searchInput.expand(true);
    }
}
