package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Success callback for the cancel request; the emitted value is ignored.
 */
final class SetLoadingTrueAction implements Consumer {

    private final OrderFragment fragment;

    SetLoadingTrueAction(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object input) {
        fragment.showCancelResult(true);
    }
}
