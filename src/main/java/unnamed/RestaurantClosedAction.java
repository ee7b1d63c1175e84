package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class RestaurantClosedAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        AlertDialogFragment.withFragment(fragment)
                .setTitle(R.string.restaurant_closed)
                .setMessage(R.string.restaurant_closed_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public RestaurantClosedAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
