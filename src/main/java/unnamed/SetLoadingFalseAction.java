package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Error callback for the cancel request; the throwable is ignored.
 */
final class SetLoadingFalseAction implements Consumer {

    private final OrderFragment fragment;

    SetLoadingFalseAction(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object input) {
        fragment.showCancelResult(false);
    }
}
