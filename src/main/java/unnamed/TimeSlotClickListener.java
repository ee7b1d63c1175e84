package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.raldador.screen.checkout.basket.TimeSlotsDialog;

public final class TimeSlotClickListener implements DialogInterface.OnClickListener {

    private final TimeSlotsDialog dialog;

    private final TimeSlotsDialog.TimesAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The picked time becomes the order's target and its choice for the current service, and
        // is returned to the fragment that opened the dialog with result 1.
        DeliveryTime time = adapter.getItem(which);
        dialog.selectedTime = time;
        Order order = Order.getCurrent();
        order.getLazyInfo().setSelectedTime(order.orderType.fulfilment, time);
        order.target = time.copy();
        Fragment target = dialog.getTargetFragment();
        if (target != null) {
            target.onActivityResult(dialog.getTargetRequestCode(), 1, null);
        }
    }

    public TimeSlotClickListener(TimeSlotsDialog dialog, TimeSlotsDialog.TimesAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }
}
