/*
 * Action that turns off the manage-location swipe refresh spinner; swipeRefreshLayout must already
 * be set when it runs.
 */
package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

public final class ManageLocationStopRefreshAction implements Action2 {

    private final ManageLocationFragment fragment;

    public ManageLocationStopRefreshAction(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
