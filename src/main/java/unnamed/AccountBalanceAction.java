package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class AccountBalanceAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // The payment needs nothing more: place the order.
        fragment.callback.onSubmitAction(7);
    }

    public AccountBalanceAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
