/*
 * Consumer that ignores its value and shows the order fragment's reorder button;
 * OrderCountdownSubscriber runs it when its timer fires.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

final class OrderSupportShowAction implements Consumer {

    private final OrderFragment fragment;

    OrderSupportShowAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        fragment.reorderButton.setVisibility(View.VISIBLE);
    }
}
