package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class DeliveryAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // The delivery is below the minimum order; state 2 makes the basket show its
        // minimum-order header.
        AlertDialogFragment.withFragment(fragment)
                .setTitle(R.string.minimum_order_title)
                .setMessage(R.string.minimum_order_message)
                .setPositiveButton(R.string.ok, null)
                .show();
        fragment.callback.onSubmitStateChanged(2);
    }

    public DeliveryAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
