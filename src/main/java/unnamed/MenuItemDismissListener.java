/*
 * Forwards a dialog dismissal to the menu item fragment's onDialogDismissed; Android dismiss
 * listeners also fire after a cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemDismissListener implements DialogInterface.OnDismissListener {

    private final MenuItemFragment fragment;

    public MenuItemDismissListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(
            final DialogInterface dialog) {

        fragment.onDialogDismissed();
    }
}
