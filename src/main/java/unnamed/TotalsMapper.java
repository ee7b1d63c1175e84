package unnamed;

import com.raldador.screen.checkout.basket.OrderTotalView;

/**
 * Maps each checkout event to the order's items total.
 */
public final class TotalsMapper implements Func1<Object, Float> {

    private final Order order;

    @Override
    public final Float call(Object event) {
        return OrderTotalView.getTotalAmount(order);
    }

    public TotalsMapper(Order order) {
        this.order = order;
    }
}
