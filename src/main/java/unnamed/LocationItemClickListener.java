package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;
import com.raldador.screen.checkout.location.LocationsAdapter;

/**
 * A saved address picked from the list is used for the order once the restaurant is found to
 * deliver there.
 */
public final class LocationItemClickListener implements LocationsAdapter.ItemClickListener {

    private final ChooseLocationFragment fragment;

    @Override
    public final void onItemClick(Location2 location) {
        fragment.checkLocationAvailability(location, delivers -> {
            if (delivers) {
                fragment.selectedLocation = location;
                fragment.highlightSelectedLocation();
                fragment.listener.onLocationEdited(location);
            } else {
                fragment.showRemoveLocationDialog(location, false);
            }
        });
    }

    public LocationItemClickListener(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }
}
