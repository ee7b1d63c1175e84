/*
 * Refreshes the location sheet's list when a state snapshot is not pending and holds true. It
 * copies the current sources, reloads them in place, and dispatches a DiffUtil result to the
 * adapter.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import com.raldador.screen.location_change.location_sheet.LocationSheetFragment;

import java.util.ArrayList;
import java.util.List;

public final class LocationListConsumer implements Consumer {
    private final LocationSheetFragment fragment;

    @Override
    public final void accept(Object object) {
        final LocationSheetFragment fragment = this.fragment;
        StateFlags.FlagSnapshot loadingState = (StateFlags.FlagSnapshot) object;

        if (!loadingState.pending && loadingState.value) {
            // The copy must be taken before clear(), because the diff needs the old contents while
            // fragment.sources itself is emptied and refilled.
            final List<PaymentSource> oldSources = new ArrayList<>(fragment.sources);
            fragment.sources.clear();
            fragment.sources.addAll(fragment.loadSources());
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LocationDiffCallback(oldSources, fragment.sources));
            diffResult.dispatchUpdatesTo(fragment.adapter);
        }
    }

    public LocationListConsumer(LocationSheetFragment fragment) {
        this.fragment = fragment;
    }
}
