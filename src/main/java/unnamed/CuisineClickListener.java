/*
 * Handles a tap on a cuisine in the home screen's cuisine list. It records the cuisine with the
 * dashboard tracker, then opens that cuisine's menu through the fragment's navigator.
 */
package unnamed;

import com.raldador.screen.home.CuisinesAdapter;
import com.raldador.screen.home.HomeLoggedInFragment;

public final class CuisineClickListener implements CuisinesAdapter.OnCuisineClickListener {

    private final HomeLoggedInFragment fragment;

    public CuisineClickListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCuisineClick(String cuisine) {
        DashboardCuisineTracker.trackCuisineInArea(fragment.getContext(), cuisine);
        // The source is built from the fragment's locationKey at tap time, with null as its second
        // argument.
        fragment.navigator.openMenu(new PaymentSource(fragment.locationKey, null), cuisine);
    }
}
