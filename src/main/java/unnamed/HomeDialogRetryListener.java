/*
 * Dialog button handler that opens the restaurant captured at construction. The navigation source
 * uses the fragment's locationKey as read at click time, not its value when the listener was
 * built.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeDialogRetryListener implements DialogInterface.OnClickListener {

    private final HomeLoggedInFragment fragment;
    private final Restaurant restaurant;

    public HomeDialogRetryListener(HomeLoggedInFragment fragment, Restaurant restaurant) {
        this.fragment = fragment;
        this.restaurant = restaurant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.navigator.openRestaurant(new PaymentSource(fragment.locationKey, null), restaurant);
    }
}
