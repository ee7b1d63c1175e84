package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class ReviewAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // The payment still needs to be chosen or completed.
        fragment.callback.onSubmitAction(6);
    }

    public ReviewAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
