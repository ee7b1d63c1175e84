package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class OnlinePaymentAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Pays with the saved card once its CVV is entered.
        fragment.callback.onSubmitAction(13);
    }

    public OnlinePaymentAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
