/*
 * Ignores the emitted value; any emission redraws the whole menu list and refreshes the checkout
 * button.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDataChangedHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuDataChangedHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.adapter.notifyDataSetChanged();
        fragment.updateCheckoutButton();
    }
}
