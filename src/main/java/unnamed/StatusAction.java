package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class StatusAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    private final int selectMode;

    @Override
    public final void onClick(View view) {
        // The mode is the detail the order still needs: 1 and 2 sign-in, 3 contact details, 4 the
        // new customer's checkout.
        fragment.callback.onSubmitAction(selectMode);
    }

    public StatusAction(PlaceOrderButtonsFragment fragment, int selectMode) {
        this.fragment = fragment;
        this.selectMode = selectMode;
    }
}
