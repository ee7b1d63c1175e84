package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Used as a doOnSubscribe action; it shows the progress dialog when the request starts.
 */
final class DismissProgressAction implements Action2 {

    private final OrderFragment fragment;

    DismissProgressAction(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
