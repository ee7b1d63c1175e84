package unnamed;

import com.raldador.screen.checkout.basket.BasketItemsAdapter;
import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class BasketItemRemoveClickListener implements BasketItemsAdapter.OnItemRemoveClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onItemRemoveClick(MenuItem2 item) {
        // The cart reports the change, which revalidates the order; the empty view follows.
        Order.getCurrent().items.remove(item);
        fragment.updateEmptyBasket();
    }

    public BasketItemRemoveClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
