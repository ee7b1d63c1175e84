/*
 * Dismiss listener that calls the menu item fragment's onHideDialogDismissed, whichever dialog was
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemHideDismissListener implements DialogInterface.OnDismissListener {

    private final MenuItemFragment fragment;

    public MenuItemHideDismissListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(
            final DialogInterface dialog) {

        fragment.onHideDialogDismissed();
    }
}
