/*
 * Dismiss listener that forwards to the menu item fragment's onSecondDialogDismissed; the dialog
 * argument is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemSecondDismissListener implements DialogInterface.OnDismissListener {

    private final MenuItemFragment fragment;

    public MenuItemSecondDismissListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(
            final DialogInterface dialog) {

        fragment.onSecondDialogDismissed();
    }
}
