/*
 * Click handler for the find-restaurants button that calls validateAndSearch(true) only when
 * isMapReady() holds, so taps before the map is ready do nothing.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class FindRestaurantsClickListener implements View.OnClickListener {
    private final ImproveLocationFragment fragment;

    @Override
    public final void onClick(View view) {
        ImproveLocationFragment fragment = this.fragment;
        if (fragment.isMapReady()) {
            fragment.validateAndSearch(true);
        }
    }

    public FindRestaurantsClickListener(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
