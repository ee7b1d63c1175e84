/*
 * Click listener that calls onOrderHostAction on the order fragment's hostCallbacks, which must be
 * set before any click.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

public final class OrderActionClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OrderActionClickListener(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        fragment.hostCallbacks.onOrderHostAction();
    }
}
