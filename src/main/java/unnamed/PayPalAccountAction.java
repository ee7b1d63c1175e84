package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class PayPalAccountAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Asks to confirm the payment through PayPal.
        fragment.callback.onSubmitAction(14);
    }

    public PayPalAccountAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
