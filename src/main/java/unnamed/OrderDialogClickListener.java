package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order.OrderFragment;

/**
 * Reloads the order details whichever dialog button is pressed.
 */
final class OrderDialogClickListener implements DialogInterface.OnClickListener {

    private final OrderFragment fragment;

    OrderDialogClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.loadOrderDetails();
    }
}
