package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class OnlineSavedCardAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // No card yet: choose a saved card or add one.
        fragment.callback.onSubmitAction(6);
    }

    public OnlineSavedCardAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
