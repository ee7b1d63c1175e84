package unnamed;

import com.raldador.screen.home.HomeGuestFragment;

/**
 * Shows the progress dialog while the guest's recent order loads; the chain hides it under the
 * same tag.
 */
public final class OrdersSuccessAction implements Action2 {

    private final HomeGuestFragment fragment;

    public OrdersSuccessAction(HomeGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show("HomeGuestFragment", fragment.getActivity());
    }

}
