/*
 * Dialog button handler that calls the menu item fragment's onDialogConfirmed for any button it is
 * attached to; the dialog and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemDialogClickListener implements DialogInterface.OnClickListener {

    private final MenuItemFragment fragment;

    public MenuItemDialogClickListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(
            final DialogInterface dialog,
            final int which) {

        fragment.onDialogConfirmed();
    }
}
