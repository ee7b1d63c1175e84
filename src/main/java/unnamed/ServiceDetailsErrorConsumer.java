/*
 * Consumer of checkout manager events that calls updateServiceView on the service details fragment
 * for events of type 1 or 2 and ignores every other type.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.ServiceDetailsFragment;

public final class ServiceDetailsErrorConsumer implements Consumer {

    private final ServiceDetailsFragment fragment;

    @Override
    public final void accept(Object o) {
        CheckoutManager.Event event = (CheckoutManager.Event) o;
        if (event.isType(1) || event.isType(2)) {
            fragment.updateServiceView();
        }
    }

    public ServiceDetailsErrorConsumer(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
