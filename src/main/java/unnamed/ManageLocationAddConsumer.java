package unnamed;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Receives the id of a newly added location.
 */
public final class ManageLocationAddConsumer implements Consumer {

    private final ManageLocationFragment fragment;

    public ManageLocationAddConsumer(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        String locationId = (String) object;
        LocationStore store = ManageLocationFragment.getLocationStore();
        Location2 location = store.findLocation(locationId);
        // An unknown id adds nothing, but the list is still redrawn.
        if (location != null) {
            store.locations.add(location);
        }
        fragment.showLocations();
    }
}
