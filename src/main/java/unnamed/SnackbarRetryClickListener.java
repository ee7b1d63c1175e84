/*
 * Snackbar action handler, built by HomeSnackbarConsumer, that reorders the captured order through
 * the home fragment; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.home.HomeLoggedInFragment;

final class SnackbarRetryClickListener implements View.OnClickListener {

    private final HomeLoggedInFragment fragment;
    private final Order order;

    SnackbarRetryClickListener(HomeLoggedInFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        fragment.reorder(order);
    }
}
