/*
 * Holds what is needed to add an item once the user confirms a dialog: on click it empties the
 * current order, then adds the item with its service type, section and index.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuConfirmClickListener implements DialogInterface.OnClickListener {
    private final MenuFragment fragment;
    private final MenuItem4 item;
    private final ServiceType option;
    private final MenuItem2 sectionType;
    private final int index;

    public MenuConfirmClickListener(MenuFragment fragment, MenuItem4 changingVariantForItem, ServiceType variantType, MenuItem2 sectionType, int index) {
        this.fragment = fragment;
        this.item = changingVariantForItem;
        this.option = variantType;
        this.sectionType = sectionType;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuFragment f = fragment;
        // Reset runs first so the item lands in an emptied order rather than next to the old
        // contents.
        Order.getCurrent().reset();
        f.addWithCartItem(item, option, sectionType, index);
    }
}
