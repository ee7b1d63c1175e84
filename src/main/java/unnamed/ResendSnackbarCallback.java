/*
 * Confirms a resend with a snackbar on the fragment's scroll view, ignoring the emitted value.
 */
package unnamed;

import android.support.design.widget.Snackbar;

import com.raldador.screen.reset_password.CheckEmailFragment;

public final class ResendSnackbarCallback implements Consumer {
    private final CheckEmailFragment fragment;

    @Override
    public final void accept(Object obj) {
        CheckEmailFragment checkEmailFragment = this.fragment;
        // Any snackbar the fragment already holds is dismissed first, because the snackbar field
        // is then overwritten with the new one.
        checkEmailFragment.dismissSnackbar();
        checkEmailFragment.snackbar = Snackbar.make(checkEmailFragment.scrollView, 2131296714, -1);
        checkEmailFragment.snackbar.show();
    }

    public ResendSnackbarCallback(CheckEmailFragment fragment) {
        this.fragment = fragment;
    }
}
