package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Used as a doOnSubscribe action; it shows the progress dialog when the request starts.
 */
final class HideProgressAction implements Action2 {

    private final OrderFragment fragment;

    HideProgressAction(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
