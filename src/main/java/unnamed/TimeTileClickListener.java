package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.basket.TimeSlotsDialog;

public final class TimeTileClickListener implements View.OnClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onClick(View view) {
        // The pick comes back to the basket's onActivityResult as request 51.
        TimeSlotsDialog dialog = TimeSlotsDialog.newInstance();
        dialog.setTargetFragment(fragment, 51);
        dialog.showFor(fragment, null, 0);
    }

    public TimeTileClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
