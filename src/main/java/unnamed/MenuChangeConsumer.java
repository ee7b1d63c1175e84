package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

import java.util.List;

public final class MenuChangeConsumer implements Action1<List<MenuItem2>> {

    private final OrderBasketFragment fragment;

    @Override
    public final void call(List<MenuItem2> removedItems) {
        // Shows the basket without the removed items.
        fragment.refreshStatus();
        fragment.updateEmptyBasket();
    }

    public MenuChangeConsumer(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
