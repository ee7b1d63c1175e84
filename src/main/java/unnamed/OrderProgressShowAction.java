package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

/**
 * Counterpart to OrderProgressHideAction; makes the order buttons visible again.
 */
public final class OrderProgressShowAction implements fca {

    private final OrderFragment fragment;

    public OrderProgressShowAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.orderButtonsView.setVisibility(View.VISIBLE);
    }
}
