package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class PlaceOrderAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // The service, address or time is still missing: choose them.
        fragment.callback.onSubmitAction(5);
    }

    public PlaceOrderAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
