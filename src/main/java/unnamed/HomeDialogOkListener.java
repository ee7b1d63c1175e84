/*
 * Dialog button handler, created by HomeErrorConsumer for the load-error dialog, that calls
 * reloadOrders on the home fragment whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.home.HomeLoggedInFragment;

final class HomeDialogOkListener implements DialogInterface.OnClickListener {

    private final HomeLoggedInFragment fragment;

    HomeDialogOkListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.reloadOrders();
    }
}
