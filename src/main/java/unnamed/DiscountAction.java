package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

public final class DiscountAction implements View.OnClickListener {

    private final PlaceOrderButtonsFragment fragment;

    @Override
    public final void onClick(View view) {
        // A meal deal and an offer can't be used together: the server's text says which to drop.
        ResultCode result = DataStore.getResult(Order.getCurrent(), "items");
        if (result != null) {
            AlertDialogFragment.withFragment(fragment)
                    .setMessage(result.text)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    public DiscountAction(PlaceOrderButtonsFragment fragment) {
        this.fragment = fragment;
    }
}
