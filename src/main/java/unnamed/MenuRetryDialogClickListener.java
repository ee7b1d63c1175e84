/*
 * Positive button of MenuErrorHandler's alert: any click subscribes the menu again, to a new
 * request from buildMenuRequest.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

final class MenuRetryDialogClickListener implements DialogInterface.OnClickListener {
    private final MenuFragment fragment;

    MenuRetryDialogClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.subscribeMenu(fragment.buildMenuRequest());
    }
}
