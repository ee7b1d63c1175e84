package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

/**
 * Calls ActivityNavigator.show with the fragment and its activity.
 */
public final class ShowProgressAction implements Action0 {

    private final OrderBasketFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowProgressAction(OrderBasketFragment fragment) {
        this.fragment = fragment;
    }
}
