package unnamed;

import com.raldador.screen.checkout.basket.BasketFreebiesAdapter;
import com.raldador.screen.checkout.basket.ChooseFreebieDialog;
import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class FreebieClickListener implements BasketFreebiesAdapter.OnItemClickListener {

    private final OrderBasketFragment fragment;

    @Override
    public final void onItemClick(int position) {
        // Lets the user pick the option of the order's freebie at that position.
        ChooseFreebieDialog.newInstance(position).showFor(fragment, null, 0);
    }

    public FreebieClickListener(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
