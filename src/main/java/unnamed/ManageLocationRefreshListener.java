/*
 * Pull-to-refresh handler for the manage-location list that calls the static prefetchLocations.
 * ManageLocationLoadingConsumer and ManageLocationStopRefreshAction turn the spinner off.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.raldador.screen.location.ManageLocationFragment;

public final class ManageLocationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ManageLocationFragment fragment;

    public ManageLocationRefreshListener(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ManageLocationFragment.prefetchLocations();
    }
}
