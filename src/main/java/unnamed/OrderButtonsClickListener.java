/*
 * Click listener that calls onRefresh on the listener held by the order buttons view, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderButtonsView;

public final class OrderButtonsClickListener implements View.OnClickListener {

    private final OrderButtonsView buttons;

    public OrderButtonsClickListener(final OrderButtonsView buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(
            final View view) {

        buttons.listener.onRefresh();
    }
}
