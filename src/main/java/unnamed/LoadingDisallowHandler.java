/*
 * Ignores the emitted value and disallows the offer card on every event; MenuLoadingStateHandler
 * sets it back to allowed when loading ends.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class LoadingDisallowHandler implements Consumer {
    private final MenuFragment fragment;

    public LoadingDisallowHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        this.fragment.offerCard.setAllowed(false);
    }
}
