/*
 * Consumer that ignores its value and redraws the order screen from the fragment's own
 * placedOrder: status, tile visibility, rating, order helper and buttons view, in that order.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

public final class OrderRefreshAction implements Consumer {

    private final OrderFragment fragment;

    public OrderRefreshAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object placedOrder) {

        fragment.updateStatusView();
        fragment.updateTileVisibility();
        fragment.refreshRatingView();
        fragment.orderHelper.refresh();
        fragment.orderButtonsView.bindOrder(fragment.placedOrder, fragment.orderType);
    }
}
