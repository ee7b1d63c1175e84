package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Shows the progress dialog for this fragment in its current activity.
 */
final class OrderShowPromptAction implements fca {

    private final OrderFragment fragment;

    OrderShowPromptAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
