package unnamed;

import android.support.design.widget.Snackbar;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Tells the guest that the last order could not be loaded, with a retry.
 */
public final class LastOrderErrorAction implements Consumer {

    private final HomeGuestFragment fragment;

    public LastOrderErrorAction(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        ApiErrorChecks.logError((Throwable) value);
        if (fragment.coordinatorLayout == null) {
            return;
        }
        fragment.snackbar = Snackbar.make(fragment.coordinatorLayout, R.string.error_connection, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_try_again, view -> fragment.loadLastOrder());
        fragment.snackbar.show();
    }

}
