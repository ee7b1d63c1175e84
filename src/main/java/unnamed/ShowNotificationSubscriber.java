package unnamed;

import com.raldador.screen.order.OrderFragment;

/**
 * Ignores the emitted value; each item reaching it runs the error-view check.
 */
final class ShowNotificationSubscriber implements Consumer {

    private final OrderFragment fragment;

    ShowNotificationSubscriber(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object input) {
        ErrorViewFinder.create(fragment).hasVisibleError();
    }
}
