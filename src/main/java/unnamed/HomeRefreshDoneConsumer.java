/*
 * Consumer that ignores the emitted value, hides the home loading indicator and then shows the
 * error state.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeRefreshDoneConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeRefreshDoneConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.hideLoading();
        fragment.showError();
    }
}
