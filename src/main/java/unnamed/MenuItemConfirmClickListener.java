/*
 * Dialog button handler that resets the current order and then adds the item it was built with to
 * the menu item fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemConfirmClickListener implements DialogInterface.OnClickListener {

    private final MenuItemFragment fragment;
    private final MenuItem2 item;

    public MenuItemConfirmClickListener(
            final MenuItemFragment fragment,
            final MenuItem2 item) {

        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(
            final DialogInterface dialog,
            final int which) {

        // The reset runs before addItem, so the item goes into the order after it has been reset.
        final Order order = Order.getCurrent();
        order.reset();

        fragment.addItem(item);
    }
}
