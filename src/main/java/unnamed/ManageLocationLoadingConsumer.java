/*
 * Mirrors a flag snapshot on the manage-location screen. The refresh spinner follows pending; once
 * the snapshot settles, a true value redraws the location list and a false value opens a dialog.
 */
package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

public final class ManageLocationLoadingConsumer implements Consumer {

    private final ManageLocationFragment fragment;

    public ManageLocationLoadingConsumer(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot) object;
        fragment.swipeRefreshLayout.setRefreshing(state.pending);
        if (!state.pending) {
            if (state.value) {
                fragment.refreshLocations();
            } else {
                // The positive button calls prefetchLocations again through
                // ManageLocationDialogListener; the negative button has no listener.
                FragmentAlertDialog.with(fragment).title(2131296735).messageRes(2131296736)
                        .positiveButton(2131297041, new ManageLocationDialogListener(fragment))
                        .negativeButton(2131296613, null).show();
            }
        }
    }
}
