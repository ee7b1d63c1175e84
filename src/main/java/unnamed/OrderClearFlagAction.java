/*
 * Sets the order fragment's live chat flag to false, then redraws the live chat button to match.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

public final class OrderClearFlagAction implements Action2 {

    private final OrderFragment fragment;

    public OrderClearFlagAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.liveChatOnline = false;
        fragment.updateLiveChatButton();
    }
}
