/*
 * Completion action that updates the fragment's sections first, then shows the content and hides
 * the loading state.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeFullReloadAction implements Action2 {

    private final HomeLoggedInFragment fragment;

    public HomeFullReloadAction(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.updateSections();
        fragment.showContent();
        fragment.hideLoading();
    }
}
