/*
 * Rx action that calls ActivityNavigator.show with the order fragment and its activity.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;
import rx.functions.Action0;

public final class OrderOpenPromptAction implements Action0 {

    private final OrderFragment fragment;

    public OrderOpenPromptAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
