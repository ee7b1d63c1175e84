/*
 * Action that shows the home content and then hides loading; unlike HomeFullReloadAction, it does
 * not update the sections.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeReloadAction implements Action2 {

    private final HomeLoggedInFragment fragment;

    public HomeReloadAction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.showContent();
        fragment.hideLoading();
    }
}
