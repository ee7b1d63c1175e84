/*
 * Click listener that asks the order fragment to open the takeaways page, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

public final class OrderBackClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OrderBackClickListener(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        fragment.openTakeawaysPage();
    }
}
