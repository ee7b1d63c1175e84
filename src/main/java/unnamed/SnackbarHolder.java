/*
 * Box holding the one snackbar shared by SnackbarSubscriber and DismissSnackbarAction.
 */
package unnamed;

import android.support.design.widget.Snackbar;

public final class SnackbarHolder {

    Snackbar snackbar;

    public SnackbarHolder(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
