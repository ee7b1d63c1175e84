package unnamed;

import android.support.design.widget.Snackbar;

/**
 * Shows the snackbar and reports its dismissal.
 */
public final class SnackbarSubscriber implements fbh.a {

    private final SnackbarHolder holder;

    @Override
    public final void a(Object o) {
        final fbl emitter = (fbl) o;
        // Notify the emitter when the snackbar is dismissed
        holder.snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public final void onDismissed(Snackbar snackbar, int event) {
                // An action dismissal first calls a(null). Every dismissal then calls a().
                if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    emitter.a((Object) null);
                }
                emitter.a();
            }
        });
        // The dismiss action is passed on before the snackbar is shown.
        emitter.a(fhq.a(new DismissSnackbarAction(holder)));
        // A snackbar that is already showing is not shown again.
        if (!holder.snackbar.isShown()) {
            holder.snackbar.show();
        }
    }

    public SnackbarSubscriber(SnackbarHolder holder) {
        this.holder = holder;
    }
}
