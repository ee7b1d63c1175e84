/*
 * Dialog button handler that passes the order and service type captured at construction to the
 * home fragment's loadOrderAndContinue. The dialog and the index of the pressed button are
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeDialogConfirmListener implements DialogInterface.OnClickListener {

    private final HomeLoggedInFragment fragment;
    private final Order order;
    private final ServiceType item;

    public HomeDialogConfirmListener(HomeLoggedInFragment fragment, Order order, ServiceType item) {
        this.fragment = fragment;
        this.order = order;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.loadOrderAndContinue(order, item);
    }
}
