package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.BasketItemsAdapter;
import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class BasketItemClickListener implements BasketItemsAdapter.OnItemClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onItemClick(MenuItem2 item, View itemView) {
        // Opens the item in the composer to be edited.
        fragment.applyItemChange(item, itemView);
    }

    public BasketItemClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
