/*
 * Maps a loading flag onto the screen: while true, app bar scrolling, the offer card and the
 * recommended view are disallowed, and false allows them again; the checkout button is refreshed
 * in both cases.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuLoadingStateHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuLoadingStateHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        boolean isLoading = (Boolean)object;
        MenuFragment f = this.fragment;
        f.appBarHelper.enableAppBarScroll(!isLoading);
        f.updateCheckoutButton();
        f.offerCard.setAllowed(!isLoading);
        f.recommendedView.setAllowed(!isLoading);
    }
}
