/*
 * Captures an item, service type, position and flag when a dialog is built, then on a click passes
 * all four to the fragment's addIfAllowed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    private final MenuFragment fragment;
    private final MenuItem4 item;
    private final ServiceType option;
    private final int position;
    private final boolean flag;

    public MenuDialogClickListener(MenuFragment fragment, MenuItem4 selectedItem, ServiceType variantType, int index, boolean isFav) {
        this.fragment = fragment;
        this.item = selectedItem;
        this.option = variantType;
        this.position = index;
        this.flag = isFav;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not read, so every button this is attached to does the same add.
        fragment.addIfAllowed(item, option, position, flag);
    }
}
