/*
 * Forwards a dialog's dismissal to the fragment's onDialogDismissed, the same call the cancel and
 * dismiss-button listeners make.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {
    private final MenuFragment fragment;

    public MenuDismissListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.onDialogDismissed();
    }
}
