package unnamed;

import com.raldador.screen.checkout.basket.OrderTotalView;

public final class TotalConsumer implements Action1<Float> {

    private final OrderTotalView view;

    @Override
    public final void call(Float total) {
        view.priceTextView.setText(CurrencyFormatter.formatCurrency(total));
    }

    public TotalConsumer(OrderTotalView view) {
        this.view = view;
    }
}
