package unnamed;

import rx.functions.Action0;

/**
 * Unsubscribe action from SnackbarSubscriber that dismisses the held snackbar, but only while it
 * is still shown.
 */
final class DismissSnackbarAction implements Action0 {

    private final SnackbarHolder holder;

    @Override
    public final void call() {
        if (holder.snackbar.isShown()) {
            holder.snackbar.dismiss();
        }
    }

    DismissSnackbarAction(SnackbarHolder holder) {
        this.holder = holder;
    }
}
