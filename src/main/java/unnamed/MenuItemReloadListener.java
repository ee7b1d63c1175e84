/*
 * Consumer that ignores its value; each call runs the fragment's reload through runSafely.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemReloadListener implements Consumer {

    private final MenuItemFragment fragment;

    public MenuItemReloadListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object connected) {

        fragment.runSafely(() -> fragment.reload());
    }
}
