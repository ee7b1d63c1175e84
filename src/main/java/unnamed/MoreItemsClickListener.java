package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class MoreItemsClickListener implements View.OnClickListener {

    private final OrderBasketFragment fragment;

    private final Restaurant restaurant;

    @Override
    public final void onClick(View view) {
        // Back to the basket's restaurant menu, for the order's delivery postcode.
        fragment.openMenu(restaurant.id, Order.getCurrent().location.postcode.value);
    }

    public MoreItemsClickListener(OrderBasketFragment fragment, Restaurant restaurant) {
        this.fragment = fragment;
        this.restaurant = restaurant;
    }
}
