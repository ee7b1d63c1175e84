/*
 * Dialog button listener that ignores which button was pressed and reports a dismissal to the
 * fragment, as MenuCancelListener and MenuDismissListener also do.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDialogDismissClickListener implements DialogInterface.OnClickListener {
    private final MenuFragment fragment;

    public MenuDialogDismissClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.onDialogDismissed();
    }
}
