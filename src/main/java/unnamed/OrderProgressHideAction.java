/*
 * Rx action that sets the order fragment's buttons view to GONE, which also frees its layout
 * space.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

import rx.functions.Action0;

public final class OrderProgressHideAction implements Action0 {

    private final OrderFragment fragment;

    public OrderProgressHideAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.orderButtonsView.setVisibility(View.GONE);
    }
}
