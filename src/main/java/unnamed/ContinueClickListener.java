package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class ContinueClickListener implements View.OnClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onClick(View view) {
        // Continues as the place-order button would at this step.
        fragment.placeOrderButtons.performSubmit();
    }

    public ContinueClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
