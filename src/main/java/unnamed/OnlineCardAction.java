package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class OnlineCardAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // A collection, or an address not verified, confirms the saved card with its CVV.
        fragment.callback.onSubmitAction(13);
    }

    public OnlineCardAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
