/*
 * Handles the add button of a menu item screen. It copies the fragment's composed item with a new
 * options list built for the menu item, then updates the edited basket entry or adds a new one.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.menu_item.MenuItemFragment;

import java.util.ArrayList;

public final class MenuItemAddClickListener implements View.OnClickListener {

    private final MenuItemFragment fragment;

    public MenuItemAddClickListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final View view) {

        final MenuItem2 item = new MenuItem2(fragment.composedItem);
        item.options = new ArrayList<>(fragment.composedItem.getOptionsFor(fragment.menuItem));

        final MenuItemComposerHelper composer = MenuItemComposerHelper.find(fragment.getActivity());
        final boolean editing = composer.isEditing();
        // Quantity zero while editing removes the edited item from the current order, resets the
        // order once it is empty, tracks the removal with the old quantity and shows a message.
        // This branch does not return, so the isSatisfied check below still runs.
        if (item.quantity == 0 && editing) {
            final MenuItem2 editingItem = composer.editingItem;
            final Order order = Order.getCurrent();
            order.items.remove(editingItem);
            if (order.isItemsEmpty()) {
                order.reset();
            }

            BasketHelper.track(
                    fragment.getContext(),
                    fragment.restaurant,
                    editingItem,
                    editingItem.quantity);

            fragment.showMessage(2131297049);
        }

        if (item.isSatisfied(fragment.menuItem)) {
            if (editing) {
                fragment.updateItem(item);
            } else {
                fragment.addItem(item);
            }
        }
    }
}
