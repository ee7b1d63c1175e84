/*
 * Rx action that makes the order fragment's buttons view visible again, undoing
 * OrderProgressHideAction.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

import rx.functions.Action0;

public final class OrderProgressShowAction implements Action0 {

    private final OrderFragment fragment;

    public OrderProgressShowAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.orderButtonsView.setVisibility(View.VISIBLE);
    }
}
