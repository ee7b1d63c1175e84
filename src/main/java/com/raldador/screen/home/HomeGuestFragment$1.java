/*
 * Snackbar callback that clears the fragment's snackbar field when the snackbar is dismissed, for
 * every dismiss event.
 */
package com.raldador.screen.home;

import android.support.design.widget.Snackbar;

public final class HomeGuestFragment$1 extends Snackbar.Callback {
    final HomeGuestFragment fragment;

    public HomeGuestFragment$1(HomeGuestFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override public final void onDismissed(Snackbar snackbar, int event) {
        fragment.snackbar = null;
    }
}
