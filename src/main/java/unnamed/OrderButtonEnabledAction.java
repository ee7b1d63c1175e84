/*
 * Consumer that takes a Boolean and applies it to both the enabled and clickable state of the
 * phone submit button; a null value throws on unboxing.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

public final class OrderButtonEnabledAction implements Consumer {

    private final OrderFragment fragment;

    public OrderButtonEnabledAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object enabled) {

        fragment.phoneSubmitButton.setEnabled((Boolean) enabled);
        fragment.phoneSubmitButton.setClickable((Boolean) enabled);
    }
}
