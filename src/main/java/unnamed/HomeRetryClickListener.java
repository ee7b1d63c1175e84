/*
 * Click handler for the home screen's retry view. It ignores the clicked view and starts a new
 * dashboard load on the fragment.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeRetryClickListener implements View.OnClickListener {

    private final HomeLoggedInFragment fragment;

    public HomeRetryClickListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadDashboard();
    }
}
