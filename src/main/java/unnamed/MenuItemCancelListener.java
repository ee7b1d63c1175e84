/*
 * Forwards a dialog cancel to the menu item fragment through onDialogCancelled, whichever dialog
 * sent it.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemCancelListener implements DialogInterface.OnCancelListener {

    private final MenuItemFragment fragment;

    public MenuItemCancelListener(final MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(
            final DialogInterface dialog) {

        fragment.onDialogCancelled();
    }
}
