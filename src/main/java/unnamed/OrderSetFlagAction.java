/*
 * Stores the given live chat flag on the order fragment, then redraws the live chat button so that
 * it matches.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

public final class OrderSetFlagAction implements Action2 {

    private final OrderFragment fragment;
    private final boolean flag;

    public OrderSetFlagAction(final OrderFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void call() {
        fragment.liveChatOnline = flag;
        fragment.updateLiveChatButton();
    }
}
