/*
 * Package-private Rx action that calls ActivityNavigator.show with the order fragment and its
 * activity.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;
import rx.functions.Action0;

final class OrderShowPromptAction implements Action0 {

    private final OrderFragment fragment;

    OrderShowPromptAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
