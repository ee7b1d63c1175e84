/*
 * Consumer that, for any emitted value, builds and shows a snackbar on the home coordinator
 * layout. The snackbar's action reorders the order captured at construction through
 * SnackbarRetryClickListener.
 */
package unnamed;

import android.support.design.widget.Snackbar;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeSnackbarConsumer implements Consumer {

    private final HomeLoggedInFragment fragment;
    private final Order order;

    public HomeSnackbarConsumer(HomeLoggedInFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void accept(Object object) {
        // -2 is an indefinite snackbar duration
        fragment.snackbar = Snackbar.make(fragment.coordinatorLayout, 2131297131, -2)
                .setAction(2131297041, new SnackbarRetryClickListener(fragment, order));
        // The snackbar is stored on the fragment before it is shown, replacing any reference held
        // earlier.
        fragment.snackbar.show();
    }
}
