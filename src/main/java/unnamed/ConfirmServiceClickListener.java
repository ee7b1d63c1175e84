package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order.OrderFragment;

/**
 * Listener that passes the placed order and the chosen service to the fragment's order selector.
 */
public final class ConfirmServiceClickListener implements DialogInterface.OnClickListener {

    /**
     * Fragment whose selector receives the placed order.
     */
    private final OrderFragment fragment;
    /**
     * Fixed when the listener is built, so each dialog needs its own instance.
     */
    private final ServiceType service;

    public ConfirmServiceClickListener(OrderFragment fragment, ServiceType service) {
        this.fragment = fragment;
        this.service = service;
    }

    /**
     * The button index is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.orderSelector.reorder(fragment.placedOrder, service);
    }
}
