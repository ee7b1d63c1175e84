/*
 * Dialog button handler that passes the Runnable given at construction to the static
 * MenuItemFragment.runAction, instead of running it directly.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemDialogRunnableListener implements DialogInterface.OnClickListener {

    private final Runnable action;

    public MenuItemDialogRunnableListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(
            final DialogInterface dialog,
            final int which) {

        MenuItemFragment.runAction(action);
    }
}
