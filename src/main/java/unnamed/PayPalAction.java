package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class PayPalAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // The PayPal account is connected: place the order.
        fragment.callback.onSubmitAction(7);
    }

    public PayPalAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
