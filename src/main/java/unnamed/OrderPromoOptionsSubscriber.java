/*
 * Consumer that takes a list of exit poll answers and shows an ExitPollDialog for the fragment's
 * placed order and the current session's customer.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public final class OrderPromoOptionsSubscriber implements Consumer {

    private final OrderFragment fragment;

    public OrderPromoOptionsSubscriber(
            final OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        // Copied into an ArrayList because newInstance stores it as a Serializable; the guest flag
        // is true when the auth type is 2.
        final ArrayList<String> options = new ArrayList<>((List<String>) param);

        final UserSession session = UserSession.getCurrent();
        ExitPollDialog.newInstance(
                fragment.placedOrder.orderId,
                session.customerId,
                session.getAuthType() == 2,
                options).showIn(fragment.getActivity(), null, 0);
    }
}
