/*
 * Consumer that ignores its value, hides the home loading indicator and then shows the error
 * state, in that order.
 */
package unnamed;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeRefreshConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;

    public HomeRefreshConsumer(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.hideLoading();
        fragment.showError();
    }
}
