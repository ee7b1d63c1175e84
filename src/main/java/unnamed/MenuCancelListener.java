/*
 * Attached by MenuErrorHandler to its error alert, so cancelling that alert is reported to the
 * fragment as a dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.restaurant.MenuFragment;

final class MenuCancelListener implements DialogInterface.OnCancelListener {
    private final MenuFragment fragment;

    MenuCancelListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        fragment.onDialogDismissed();
    }
}
