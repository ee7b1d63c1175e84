package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

/**
 * Taps that reach the buttons' parent, which happens only while the buttons are disabled: state 8
 * lets the parent show what still keeps the order from being placed.
 */
public final class TapClickHandler implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.callback.onSubmitStateChanged(8);
    }

    public TapClickHandler(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
